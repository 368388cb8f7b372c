/*
 * Retry button for an order update on the buyer's order-list screen. It closes the dialog and
 * resends the same update request with a new callback.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.model.OrderModel.UpdateOrderInfo;

class BuyerOrderListRetryListener implements DialogInterface.OnClickListener {

    final BuyerOrderListActivity activity;
    final UpdateOrderInfo info;

    BuyerOrderListRetryListener(BuyerOrderListActivity activity, UpdateOrderInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.submitOrderUpdate(info, new BuyerOrderListUpdateCallback(activity, activity));
    }
}
