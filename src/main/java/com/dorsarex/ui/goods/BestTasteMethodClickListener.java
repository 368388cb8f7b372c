/*
 * Click handler that only calls BestTasteMethodActivity.finishWithResult, so that method decides
 * what is returned.
 */
package com.dorsarex.ui.goods;

import android.view.View;

class BestTasteMethodClickListener implements View.OnClickListener {
	final BestTasteMethodActivity activity;

	BestTasteMethodClickListener(BestTasteMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
