/*
 * Dialog button handler that resends the UpdateOrderInfo it was given through
 * ChefOrderListActivity.updateOrder, with a new ChefOrderListUpdateCallback. The request goes out
 * as the caller built it, and this listener changes none of its fields.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.model.OrderModel.UpdateOrderInfo;

class ChefOrderListRetryListener implements
		DialogInterface.OnClickListener {

	final ChefOrderListActivity activity;
	final UpdateOrderInfo info;
	
	ChefOrderListRetryListener(ChefOrderListActivity activity, UpdateOrderInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.updateOrder(info, new ChefOrderListUpdateCallback(activity, activity));
    }
}
