/*
 * Text watcher shared by any BaseActivitiesDetail screen that asks the screen to refresh its limit
 * tip after each edit of the total-quantity field.
 */
package com.dorsarex.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the total-quantity tip after each change of the total. The definition is the edited entry's own when editing, else the activity's.
 */
class LimitTotalWatcher implements TextWatcher {

	final BaseActivitiesDetail activity;

	LimitTotalWatcher(BaseActivitiesDetail activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The definitions are read at each change, not captured when the watcher is built.
		activity.updateLimitTotalTip(activity.isEdit ? activity.goodsDetail.activityDefinition : activity.activityDefinition);
	}
}
