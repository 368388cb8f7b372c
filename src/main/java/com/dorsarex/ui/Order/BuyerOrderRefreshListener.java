/*
 * Dialog button for BuyerOrderActivity that dismisses the dialog and then calls cancelOrder on the
 * activity.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class BuyerOrderRefreshListener implements DialogInterface.OnClickListener {
    final BuyerOrderActivity activity;

    BuyerOrderRefreshListener(BuyerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.cancelOrder();
    }
}
