/*
 * Handles the server's answer to a delivery cancellation after the base class has processed it:
 * any warning is shown, and finishWithResult runs straight after without waiting for the alert to
 * close.
 */
package com.dorsarex.util;

import android.app.Activity;
import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.CancelDeliveryResult;
import com.dorsarex.ui.OrderResultCallback;

/**
 * Result of cancelling the platform delivery: a warning is shown, and the caller refreshes.
 */
class CancelDeliveryCallback extends ApiUICallback {

	final Activity activity;
	final OrderResultCallback requestCallback;

	CancelDeliveryCallback(Activity activity, Context context, OrderResultCallback requestCallback) {
		super(context);
		this.activity = activity;
		this.requestCallback = requestCallback;
	}

	@Override
	public void onSuccess(ApiResponse response, Object reqContext, Object model) {
		super.onSuccess(response, reqContext, model);
		CancelDeliveryResult result = (CancelDeliveryResult) model;
		// Nothing is shown or reported once the activity is finishing, since a dialog needs a live
		// window.
		if (activity.isFinishing()) {
			return;
		}
		if (result != null && result.hasWarning) {
			ContextTools.showAlertWithNegative(null, result.alertDetail, "知道了", activity);
		}
		requestCallback.finishWithResult();
	}
}
