/*
 * Text watcher that shows or hides the currency label next to an amount field on a
 * BaseActivitiesDetail screen as the field fills or empties.
 */
package com.dorsarex.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorsarex.android.seller.R;

/**
 * The yuan symbol (logisticsTitleView holds tv_money_symbol) shows beside the amount only while
 * the field holds text.
 */
class QuantityInputWatcher implements TextWatcher {

	final BaseActivitiesDetail activity;

	QuantityInputWatcher(BaseActivitiesDetail activity) {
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
		// This check runs after every edit, so deleting the last character removes the label and
		// typing one back restores it.
		if (s.length() == 0) {
			activity.logisticsTitleView.setText("");
		} else {
			activity.logisticsTitleView.setText(activity.getString(R.string.yuan));
		}
	}
}
