/*
 * Retry button for an order update on the buyer's detail screen. It closes the dialog and resends
 * the same update request, with a new callback to handle the reply.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.model.OrderModel.UpdateOrderInfo;

class BuyerOrderDetailRetryListener implements DialogInterface.OnClickListener {

    final BuyerOrderDetailActivity activity;
    final UpdateOrderInfo info;

    BuyerOrderDetailRetryListener(BuyerOrderDetailActivity activity, UpdateOrderInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.updateOrder(info, new BuyerOrderDetailUpdateCallback(activity, activity));
    }
}
