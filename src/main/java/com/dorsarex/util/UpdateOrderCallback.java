/*
 * Sorts the server's answer to an order action into success or refusal, after the base class has
 * handled the response.
 */
package com.dorsarex.util;

import android.app.Activity;
import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.ui.OrderResultCallback;

/**
 * Result of a generic order action: a success shows its message and refreshes the caller; a
 * refusal shows the server's alert.
 */
class UpdateOrderCallback extends ApiUICallback {

	final Activity activity;
	final OrderResultCallback requestCallback;

	UpdateOrderCallback(Activity activity, Context context, boolean isAll, OrderResultCallback requestCallback) {
		super(context);
		this.activity = activity;
		this.requestCallback = requestCallback;
	}

	@Override
	public void onSuccess(ApiResponse response, Object reqContext, Object model) {
		super.onSuccess(response, reqContext, model);
		UpdateOrderResultInfo result = (UpdateOrderResultInfo) model;
		// A null result or a finishing activity ends here, with no message and no refresh.
		if (activity.isFinishing() || result == null) {
			return;
		}
		// Only Boolean TRUE counts as success; a null success falls into the refusal branch and
		// shows the alert.
		if (Boolean.TRUE.equals(result.success)) {
			// Without a success message, the caller still refreshes.
			if (result.successMsg != null) {
				ContextTools.showBaseMessage(activity, 0, result.successMsg);
			}
			requestCallback.finishWithResult();
		} else {
			ContextTools.showAlertWithNegative(result.alertTitle, result.alertDetail, "知道了", activity);
		}
	}
}
