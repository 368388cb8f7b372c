/*
 * Dialog button handler for BuyerOrderActivity that only dismisses the dialog; onClick never reads
 * the stored activity.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class BuyerOrderCloseListener implements DialogInterface.OnClickListener {
    final BuyerOrderActivity activity;

    BuyerOrderCloseListener(BuyerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
