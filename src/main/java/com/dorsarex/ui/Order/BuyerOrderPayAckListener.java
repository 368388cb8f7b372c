/*
 * Dialog button handler for BuyerOrderActivity that writes a debug log line and dismisses the
 * dialog without starting any payment; the stored activity is not read.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.analytics.tracking.log.Logger;

class BuyerOrderPayAckListener implements DialogInterface.OnClickListener {
    final BuyerOrderActivity activity;

    BuyerOrderPayAckListener(BuyerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Logger.debug("BuyerOrderActivity", "=================pay 2");
        dialogInterface.dismiss();
    }
}
