/*
 * Completes the goods-activity detail request that TotalActivitiesListActivity sends from its edit
 * menu item. It dismisses the progress indicator and caches the returned ActivityGoodsDetail on
 * the screen. It opens the edit page only when the detail's success flag is set, and otherwise
 * shows the detail's alert text.
 */
package com.dorsarex.ui.activities;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ActivityModel.ActivityGoodsDetail;
import com.dorsarex.util.ContextTools;

public class ActivityDetailCallback extends ApiUICallback {

	final TotalActivitiesListActivity activity;

	public ActivityDetailCallback(TotalActivitiesListActivity theActivity,
			Context context) {
		super(context);
		this.activity = theActivity;
	}

	@Override
	public void onFailed(ApiResponse response, Object request) {
		super.onFailed(response, request);
		this.activity.dismissProgress();
	}

	@Override
	public void onSuccess(ApiResponse response, Object request, Object result) {
		super.onSuccess(response, request, result);

		if (!this.activity.isFinishing()) {
			this.activity.dismissProgress();

			// Stored on the activity because openEditPage serializes mActivityGoodsDetail into the
			// edit intent when it is not null.
			this.activity.mActivityGoodsDetail = (ActivityGoodsDetail) result;

			// 校验通过才进入编辑界面
			if (this.activity.mActivityGoodsDetail.success) {
				this.activity.openEditPage();
			} else {
				ContextTools.showAlertWithNegative(
						this.activity.mActivityGoodsDetail.alertTitle,
						this.activity.mActivityGoodsDetail.alertDetail, "知道了",
						this.activity);
			}
		}
	}

}
