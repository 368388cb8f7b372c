/*
 * Closes the goods-list alert when its button is pressed. The click never uses the held callback
 * reference.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class BuyerOrderGoodsDismissListener implements DialogInterface.OnClickListener {

    final BuyerOrderGoodsCallback listener;

    BuyerOrderGoodsDismissListener(BuyerOrderGoodsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
