/*
 * Dismisses the order alert when its positive button is pressed; the stored OrderGoodsCallback is
 * not read.
 */
package com.dorsarex.ui.custom;

import android.content.DialogInterface;

class OrderGoodsDialogDismissListener implements DialogInterface.OnClickListener {
    final OrderGoodsCallback callback;
    
    OrderGoodsDialogDismissListener(OrderGoodsCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
