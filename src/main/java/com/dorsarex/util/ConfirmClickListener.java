/*
 * Captures an order action with all its context at construction. When the confirm button is
 * pressed, it forwards every value unchanged to OrderUiUtils.dispatchOrderAction; the index of the
 * pressed button is not looked at.
 */
package com.dorsarex.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.dorsarex.model.LunchOrderAction;
import com.dorsarex.ui.OrderResultCallback;

/**
 * Positive button of an order action's confirm dialog: runs the action.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	/**
	 * The fields are final, so a listener always dispatches the values it was built with, and each
	 * dialog needs its own instance.
	 */
	final Activity activity;
	final Fragment fragment;
	final String orderId;
	final String status;
	final LunchOrderAction action;
	final OrderResultCallback requestCallback;
	final boolean isAll;
	final String parentOrderId;

	ConfirmClickListener(Activity activity, Fragment fragment, String orderId, String status, LunchOrderAction action,
			OrderResultCallback requestCallback, boolean isAll, String parentOrderId) {
		this.activity = activity;
		this.fragment = fragment;
		this.orderId = orderId;
		this.status = status;
		this.action = action;
		this.requestCallback = requestCallback;
		this.isAll = isAll;
		this.parentOrderId = parentOrderId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OrderUiUtils.dispatchOrderAction(activity, fragment, orderId, status, action, requestCallback, isAll,
				parentOrderId);
	}
}
