/*
 * Click handler for the right button of a two-action bar. It hands the action to the fragment's
 * handleAction, with the order id, status and courier contact read from the detail bound to the
 * buttons.
 */
package com.dorsarex.ui.fragment;

import android.view.View;

import com.dorsarex.model.LunchOrderAction;
import com.dorsarex.model.OrderModel.LunchOrderDetail;

class RightActionClickListener implements View.OnClickListener {

	final LunchOrderDetailFragment fragment;
	final LunchOrderDetail detail;
	final LunchOrderAction action;

	RightActionClickListener(LunchOrderDetailFragment fragment, LunchOrderDetail detail, LunchOrderAction action) {
		this.fragment = fragment;
		this.detail = detail;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		fragment.handleAction(detail.orderId, detail.status, action, detail.deliveryManContact);
	}
}
