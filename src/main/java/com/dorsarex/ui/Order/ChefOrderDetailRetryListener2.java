/*
 * Positive-button handler for the warning dialog of ChefOrderDetailUpdateCallback. It rebuilds the
 * update request from the activity's orderId, updateType and currentAction, sets ignoreWarn, and
 * sends it again.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.model.OrderModel.UpdateOrderInfo;

class ChefOrderDetailRetryListener2 implements
		DialogInterface.OnClickListener {

	final ChefOrderDetailUpdateCallback callback;

	ChefOrderDetailRetryListener2(ChefOrderDetailUpdateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UpdateOrderInfo info = new UpdateOrderInfo(callback.activity.orderId, callback.activity.updateType,
				callback.activity.currentAction.action);
		info.ignoreWarn = true;
		// A fresh ChefOrderDetailUpdateCallback handles the reply, so a second unsuccessful result
		// with an alert title opens the same dialog again.
		callback.activity.updateOrder(info, new ChefOrderDetailUpdateCallback(callback.activity, callback.activity));
	}
}
