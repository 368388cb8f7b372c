/*
 * Handles the home statistics reply. Unless the activity is finishing, it posts a converted form
 * on EventBus, stores the statistics in DataController and has HomeFragment bind them.
 */
package com.dorsarex.ui.fragment;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.DataController;
import com.dorsarex.model.HomepageStatistics;

import de.greenrobot.event.EventBus;

class HomepageStatisticsCallback extends ApiUICallback {

	final HomeFragment homeFragment;

	HomepageStatisticsCallback(HomeFragment homeFragment, Context context) {
		super(context);
		this.homeFragment = homeFragment;
	}

	@Override
	public void onSuccess(ApiResponse response, Object param, Object result) {
		super.onSuccess(response, param, result);

		// Stops here once the activity is closing, so no views are touched after it goes away.
		if (homeFragment.activity.isFinishing()) {
			return;
		}

		if (result instanceof HomepageStatistics) {
			HomepageStatistics sta = (HomepageStatistics) result;
			EventBus.getDefault().post(sta.convert());
			DataController.INSTANCE.setStatistics(sta);
			homeFragment.bindStatistics();
		}
	}
}
