/*
 * Save-button handler that forwards every click to MakingWayActivity.finishWithResult, where the
 * text is checked before the screen closes.
 */
package com.dorsarex.ui.goods;

import android.view.View;

class MakingWayClickListener implements View.OnClickListener {
	final MakingWayActivity activity;

	MakingWayClickListener(MakingWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
