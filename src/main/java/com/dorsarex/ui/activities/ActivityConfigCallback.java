/*
 * Delivers an activity-configuration API result back to ActivitiesTypeSelectActivity, and touches
 * that screen only while it is not finishing.
 */
package com.dorsarex.ui.activities;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ActivityModel.ActivityConfig;

public class ActivityConfigCallback extends ApiUICallback {
	final ActivitiesTypeSelectActivity activity;

	public ActivityConfigCallback(ActivitiesTypeSelectActivity theActivity,
			Context context) {
		super(context);
		this.activity = theActivity;
	}

	@Override
	public void onFailed(ApiResponse response, Object request) {
		super.onFailed(response, request);
		// Failure still hides the loading dialog, so the screen is not left blocked behind it.
		if (!this.activity.isFinishing()) {
			this.activity.hideLoadingDialog();
		}
	}

	@Override
	public void onSuccess(ApiResponse response, Object request, Object result) {
		super.onSuccess(response, request, result);
		if (!this.activity.isFinishing()) {
			this.activity.hideLoadingDialog();

			// The result is cast without a check, so this callback must be paired with a request
			// whose result is an ActivityConfig.
			this.activity.mActivityConfig = (ActivityConfig) result;
			this.activity.updateCountText();

		}
	}
}
