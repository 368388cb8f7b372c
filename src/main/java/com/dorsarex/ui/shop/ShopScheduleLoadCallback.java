/*
 * Stores a loaded ShopScheduleBO in ShopScheduleActivity.shopSchedule and calls applySchedule to
 * show it; the reply is dropped if the activity is finishing or the payload has another type.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ShopScheduleBO;

public class ShopScheduleLoadCallback extends ApiUICallback {

	final ShopScheduleActivity activity;

	public ShopScheduleLoadCallback(ShopScheduleActivity shopscheduleactivity, Context context) {
		super(context);
		activity = shopscheduleactivity;
	}

	@Override
	public void onSuccess(ApiResponse response, Object obj, Object obj1) {
		super.onSuccess(response, obj, obj1);
		if (!activity.isFinishing() && (obj1 instanceof ShopScheduleBO)) {
			activity.shopSchedule = (ShopScheduleBO) obj1;
			activity.applySchedule();
		}
	}
}
