/*
 * Handles the income reply for HomeFragment. Unless the activity is finishing, it writes today's
 * and total income into the fragment's summary view. The income is not cached, unlike the
 * statistics, so onResume cannot rebind it.
 */
package com.dorsarex.ui.fragment;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.MyIncome;

class MyIncomeCallback extends ApiUICallback {

	final HomeFragment homeFragment;

	MyIncomeCallback(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onSuccess(ApiResponse response, Object param, Object result) {
		super.onSuccess(response, param, result);

		if (homeFragment.activity.isFinishing()) {
			return;
		}

		if (result instanceof MyIncome) {
			MyIncome income = (MyIncome) result;
			homeFragment.incomeBriefView.setValues(income.todayIncome, income.totalIncome);
		}
	}
}
