/*
 * Positive button of the amount-change dialog. It only dismisses the dialog and leaves the held
 * callback unused.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class ChangeAmountConfirmListener implements DialogInterface.OnClickListener {

    final BuyerOrderDetailCallback callback;

    ChangeAmountConfirmListener(BuyerOrderDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
