/*
 * Confirm handler for the delivery dialog. It builds an UpdateOrderInfo from the activity's
 * orderId and actionInfo, adds the selected logistics company id as channel and the courier number
 * as trackingNo, then submits it through submitDelivery with a new CourierDeliveryCallback.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.model.OrderModel.UpdateOrderInfo;

class CourierDeliveryConfirmListener implements
		DialogInterface.OnClickListener {
	final CourierDeliveryActivity activity;
	CourierDeliveryConfirmListener(CourierDeliveryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        //mark delivery
		UpdateOrderInfo requestInfo = new UpdateOrderInfo(activity.orderId, 1, activity.actionInfo.action);
		requestInfo.channel = activity.selectedLogistics.id.toString();
		requestInfo.trackingNo = activity.courierNumber;
		activity.submitDelivery(requestInfo, new CourierDeliveryCallback(activity, activity));
	}
}
