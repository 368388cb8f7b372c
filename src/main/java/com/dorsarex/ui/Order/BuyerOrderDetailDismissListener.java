/*
 * Dismisses the dialog it is attached to when its button is pressed. The click never uses the held
 * screen reference.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class BuyerOrderDetailDismissListener implements DialogInterface.OnClickListener {

    final BuyerOrderDetailActivity activity;

    BuyerOrderDetailDismissListener(BuyerOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
