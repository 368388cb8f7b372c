/*
 * After a schedule save succeeds, shows a success message and calls finishWithResult on
 * ShopScheduleActivity, unless that activity is already finishing.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;

class ShopScheduleSaveCallback extends ApiUICallback {

	final ShopScheduleActivity activity;

	ShopScheduleSaveCallback(ShopScheduleActivity shopscheduleactivity, Context context) {
		super(context);
		activity = shopscheduleactivity;
	}

	@Override
	public void onSuccess(ApiResponse response, Object obj, Object obj1) {
		super.onSuccess(response, obj, obj1);
		if (!activity.isFinishing()) {
			activity.showSuccessMessage("作息安排已保存");
			activity.finishWithResult();
		}
	}
}
