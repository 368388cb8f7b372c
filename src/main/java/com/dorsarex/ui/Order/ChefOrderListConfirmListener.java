/*
 * Dialog button handler that sends a prepared UpdateOrderInfo through
 * ChefOrderListActivity.updateOrder once the user confirms. The request object is fixed at
 * construction, and each click sends it with a new ChefOrderListUpdateCallback.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.model.OrderModel.UpdateOrderInfo;

class ChefOrderListConfirmListener implements
		DialogInterface.OnClickListener {

	final ChefOrderListActivity activity;
	final UpdateOrderInfo info;

	ChefOrderListConfirmListener(ChefOrderListActivity activity, UpdateOrderInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.updateOrder(info, new ChefOrderListUpdateCallback(activity, activity));
	}
}
