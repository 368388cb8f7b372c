/*
 * Serves as both the request callback and the warning dialog's confirm listener. onSuccess either
 * refreshes the caller or shows the warning, and confirming sends the request again with a new
 * instance of this class, so a second warning repeats the dialog.
 */
package com.dorsarex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.PlatformDeliverResult;
import com.dorsarex.ui.OrderResultCallback;

/**
 * Result of asking the platform to deliver: a warning is shown for confirmation, and confirming
 * asks again with the warning ignored; otherwise the caller refreshes.
 */
class PlatformDeliverCallback extends ApiUICallback implements DialogInterface.OnClickListener {

	final Activity activity;
	final String orderId;
	final OrderResultCallback requestCallback;

	PlatformDeliverCallback(Activity activity, Context context, String orderId, OrderResultCallback requestCallback) {
		super(context);
		this.activity = activity;
		this.orderId = orderId;
		this.requestCallback = requestCallback;
	}

	@Override
	public void onSuccess(ApiResponse response, Object reqContext, Object model) {
		super.onSuccess(response, reqContext, model);
		PlatformDeliverResult result = (PlatformDeliverResult) model;
		if (activity.isFinishing()) {
			return;
		}
		if (result != null && result.hasWarning) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Back presses and outside taps cannot close it, so the user must pick a button; the
			// negative button has no listener and only closes the dialog.
			builder.setCancelable(false);
			builder.setMessage(result.alertDetail);
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", this);
			builder.show();
		} else {
			requestCallback.finishWithResult();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A fresh callback with the same activity, order and caller; the activity serves as both
		// Activity and Context.
		ApiClient.platformDeliver(activity, orderId, true,
				new PlatformDeliverCallback(activity, activity, orderId, requestCallback));
	}
}
