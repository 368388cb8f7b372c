/*
 * Save-button handler that passes every click to MoreInfoActivity.finishWithResult, which decides
 * whether to close.
 */
package com.dorsarex.ui.goods;

import android.view.View;

class MoreInfoClickListener implements View.OnClickListener {
	final MoreInfoActivity activity;

	MoreInfoClickListener(MoreInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
