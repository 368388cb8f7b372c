/*
 * Completes the platform-activity detail request for ActivityGoodsSelectActivity. Both outcomes
 * dismiss the progress indicator while the screen is alive. On success, the returned
 * ActivityDefinition either opens the detail screen or, when its success flag is false, shows its
 * own alert title and detail. PlatformActivitySubmitCallback issues this request after a
 * successful submit.
 */
package com.dorsarex.ui.activities;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ActivityModel.ActivityDefinition;
import com.dorsarex.util.ContextTools;

public class ActivityDefinitionCallback extends ApiUICallback {
	final ActivityGoodsSelectActivity activity;

	public ActivityDefinitionCallback(
			ActivityGoodsSelectActivity theActivity, Context context) {
		super(context);
		this.activity = theActivity;
	}

	@Override
	public void onFailed(ApiResponse response, Object request) {
		super.onFailed(response, request);
		if (!this.activity.isFinishing()) {
			this.activity.dismissProgress();
		}
	}

	@Override
	public void onSuccess(ApiResponse response, Object request, Object result) {
		super.onSuccess(response, request, result);
		if (!this.activity.isFinishing()) {
			this.activity.dismissProgress();

			ActivityDefinition definition = (ActivityDefinition) result;

			// A false flag turns the response into a single-button alert instead of navigation.
			if (definition.success) {
				this.activity.startDetailActivity(definition);
			} else {
				ContextTools.showAlertWithNegative(definition.alertTitle, definition.alertDetail,
						"知道了", this.activity);
			}
		}
	}

}
