/*
 * Button of a dialog on the chef's detail screen. It closes the dialog and copies the screen's
 * unusedInteger, as text, into channel and unusedString into trackingNo. Then it submits the
 * update with a new callback.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.model.OrderModel.UpdateOrderInfo;

class ChefOrderDetailTrackingListener implements DialogInterface.OnClickListener {

    final ChefOrderDetailActivity activity;
    final UpdateOrderInfo info;

    ChefOrderDetailTrackingListener(ChefOrderDetailActivity activity, UpdateOrderInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        info.channel = activity.unusedInteger.toString();
        info.trackingNo = activity.unusedString;
        activity.updateOrder(info, new ChefOrderDetailUpdateCallback(activity, activity));
    }
}
