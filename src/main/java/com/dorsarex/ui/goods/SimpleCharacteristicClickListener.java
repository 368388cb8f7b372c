/*
 * Click handler that only calls SimpleCharacteristicActivity.finishWithResult, leaving it to that
 * method to decide what is returned.
 */
package com.dorsarex.ui.goods;

import android.view.View;

class SimpleCharacteristicClickListener implements View.OnClickListener {
	final SimpleCharacteristicActivity activity;

	SimpleCharacteristicClickListener(SimpleCharacteristicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
