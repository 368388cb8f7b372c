/*
 * Calls the caller's finishWithResult only when the server's result is Boolean TRUE and the
 * activity is still alive; false, null or any other value does nothing beyond the base handling.
 */
package com.dorsarex.util;

import android.app.Activity;
import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.ui.OrderResultCallback;

/**
 * Result of taking an order out of another's delivery: once the server agrees the caller refreshes.
 */
class CancelTrackCallback extends ApiUICallback {

	final Activity activity;
	final OrderResultCallback requestCallback;

	CancelTrackCallback(Activity activity, Context context, OrderResultCallback requestCallback) {
		super(context);
		this.activity = activity;
		this.requestCallback = requestCallback;
	}

	@Override
	public void onSuccess(ApiResponse response, Object reqContext, Object done) {
		// Base handling runs first, whatever the result.
		super.onSuccess(response, reqContext, done);
		if (!activity.isFinishing() && Boolean.TRUE.equals(done)) {
			requestCallback.finishWithResult();
		}
	}
}
