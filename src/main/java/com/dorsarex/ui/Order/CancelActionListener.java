/*
 * Negative button of the dialog built by BaseRefundActivity.confirmAndUpdateOrder; it only closes
 * the dialog, so no update is sent.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class CancelActionListener implements DialogInterface.OnClickListener {
    final BaseRefundActivity activity;

    CancelActionListener(BaseRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
