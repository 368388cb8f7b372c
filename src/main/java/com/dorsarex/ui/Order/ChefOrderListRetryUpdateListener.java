/*
 * Positive-button handler for the warning dialog of ChefOrderListUpdateCallback. It builds a new
 * request from the activity's actionOrderId, userType and pendingAction, sets ignoreWarn, and
 * resends it.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.model.OrderModel.UpdateOrderInfo;

class ChefOrderListRetryUpdateListener implements
		DialogInterface.OnClickListener {
	final ChefOrderListUpdateCallback callback;

	ChefOrderListRetryUpdateListener(ChefOrderListUpdateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UpdateOrderInfo info = new UpdateOrderInfo(callback.activity.actionOrderId, callback.activity.userType,
				callback.activity.pendingAction.action);
		info.ignoreWarn = true;
		// The new ChefOrderListUpdateCallback handles the reply, so another unsuccessful result
		// with an alert title shows the dialog again.
		callback.activity.updateOrder(info, new ChefOrderListUpdateCallback(callback.activity, callback.activity));
	}

}
