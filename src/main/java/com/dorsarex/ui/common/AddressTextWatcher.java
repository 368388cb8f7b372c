/*
 * Text watcher on the FillAddressActivity address fields that asks the activity to work out the
 * next button's state again after every edit.
 */
package com.dorsarex.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the three address text fields and re-checks the next button after each change.
 */
class AddressTextWatcher implements TextWatcher {

	final FillAddressActivity activity;

	AddressTextWatcher(FillAddressActivity activity) {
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
		// Runs on any change, with no check of which watched field changed.
		activity.refreshNextButton();
	}
}
