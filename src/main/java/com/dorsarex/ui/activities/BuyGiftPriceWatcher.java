/*
 * Text watcher that asks the owning gift detail activity to refresh its price tip each time the
 * gift-value field's text changes.
 */
package com.dorsarex.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the gift-value tip after each change of the value. The definition is the edited entry's own when editing, else the activity's.
 */
class BuyGiftPriceWatcher implements TextWatcher {

	final BuyGiftActivitiesDetailActivity activity;

	BuyGiftPriceWatcher(BuyGiftActivitiesDetailActivity activity) {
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
		// goodsDetail is dereferenced whenever isEdit is true, so it must be set before edit mode
		// is switched on.
		activity.updatePriceTip(activity.isEdit ? activity.goodsDetail.activityDefinition : activity.activityDefinition);
	}
}
