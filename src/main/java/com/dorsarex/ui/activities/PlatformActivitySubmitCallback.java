/*
 * Handles the result of submitting selected goods to a platform activity from
 * ActivityGoodsSelectActivity. Both outcomes dismiss the progress indicator while the screen is
 * alive. A successful SimpleResponse chains into a platform-activity detail request, whose
 * ActivityDefinitionCallback decides the next screen. A failed one shows the server's alert title
 * and detail.
 */
package com.dorsarex.ui.activities;

import android.content.Context;

import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ActivityModel.SimpleResponse;
import com.dorsarex.util.ContextTools;

public class PlatformActivitySubmitCallback extends ApiUICallback {

	final ActivityGoodsSelectActivity activity;

	public PlatformActivitySubmitCallback(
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

			SimpleResponse update = (SimpleResponse) result;

			if (update.success) {
				// The follow-up call reads the screen's activityId and selectedGoodsId at this
				// moment, so those must still hold the submitted values when the response arrives.
				ApiClient.getPlatformActivityDetail(this.activity, this.activity.activityId,
						this.activity.selectedGoodsId,
						new ActivityDefinitionCallback(this.activity,
								this.activity));
			} else {
				ContextTools.showAlertWithNegative(update.alertTitle, update.alertDetail,
						"知道了", this.activity);
			}
		}
	}
}
