/*
 * Positive button of the dialog built by BaseRefundActivity.confirmAndUpdateOrder. It keeps the
 * update request and callback chosen there, closes the dialog, then calls updateOrder, which shows
 * the loading dialog and sends the request.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;

class ConfirmActionListener implements DialogInterface.OnClickListener {
    final BaseRefundActivity activity;
    final UpdateOrderInfo info;
    final ApiUICallback callback;

    ConfirmActionListener(BaseRefundActivity activity,
                          UpdateOrderInfo info,
                          ApiUICallback callback) {
        this.activity = activity;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.updateOrder(info, callback);
    }
}
