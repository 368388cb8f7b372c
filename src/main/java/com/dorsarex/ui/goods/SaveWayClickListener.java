/*
 * Save-button handler that sends every click to SaveWayActivity.finishWithResult for checking.
 */
package com.dorsarex.ui.goods;

import android.view.View;

class SaveWayClickListener implements View.OnClickListener {
	final SaveWayActivity activity;

	SaveWayClickListener(SaveWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
