/*
 * Reacts to every edit of SettingAddressActivity's search box: it toggles the activity's clear
 * view and calls resetSearchState when the box is empty.
 */
package com.dorsarex.ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the search box holds text; emptying the box puts the screen
 * back in its search state.
 */
class SearchTextWatcher implements TextWatcher {

	final SettingAddressActivity activity;

	SearchTextWatcher(SettingAddressActivity activity) {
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
		if (s.length() > 0) {
			activity.clear.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, unlike GONE, keeps the button's space, so the search box layout does not
			// shift as text comes and goes.
			activity.clear.setVisibility(View.INVISIBLE);
			activity.resetSearchState();
		}
	}
}
