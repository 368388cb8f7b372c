/*
 * Handles the delete-goods request started from the total activities list. Either outcome
 * dismisses the progress dialog. On success the screen updates and shows the server's message; on
 * a refusal it shows the server's alert title and detail.
 */
package com.dorsarex.ui.activities;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ActivityModel.SimpleResponse;
import com.dorsarex.util.ContextTools;

public class DeleteActivityGoodsCallback extends ApiUICallback {

	final TotalActivitiesListActivity activity;

	public DeleteActivityGoodsCallback(
			TotalActivitiesListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailed(ApiResponse response, Object o1) {
		super.onFailed(response, o1);
		if (!activity.isFinishing()) {
			activity.dismissProgress();
		}
	}

	@Override
	public void onSuccess(ApiResponse response, Object o1, Object o2) {
		super.onSuccess(response, o1, o2);
		if (!activity.isFinishing()) {
			activity.dismissProgress();
			SimpleResponse resp = (SimpleResponse) o2;
			if (resp.success) {
				// When the list holds a single row, page 1 is reloaded from the server instead of
				// removing that row locally.
				if (1 == activity.mActivityList.size()) {
					activity.loadActivities(1);
				} else {
					activity.removeSelectedItem();
				}
				ContextTools.showBaseMessage(activity, 
						0, resp.successMsg);
			} else {
				ContextTools.showAlertWithNegative(resp.alertTitle, resp.alertDetail,
						"知道了",
						activity);
			}
		}
	}
}
