/*
 * Dialog button handler for BuyerOrderActivity that just dismisses the dialog; it stores the
 * activity but never uses it.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class BuyerOrderDismissListener implements DialogInterface.OnClickListener {
    final BuyerOrderActivity activity;

    BuyerOrderDismissListener(BuyerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
