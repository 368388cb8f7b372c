/*
 * Retry button for an order update on the chef's detail screen. It closes the dialog and resends
 * the same update request with a new callback.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.model.OrderModel.UpdateOrderInfo;

class ChefOrderDetailRetryListener implements DialogInterface.OnClickListener {

    final ChefOrderDetailActivity activity;
    final UpdateOrderInfo info;

    ChefOrderDetailRetryListener(ChefOrderDetailActivity activity, UpdateOrderInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.updateOrder(info, new ChefOrderDetailUpdateCallback(activity, activity));
    }
}
