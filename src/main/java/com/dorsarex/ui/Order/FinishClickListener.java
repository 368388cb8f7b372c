/*
 * Click listener bound to AppendDispatchOrdersActivity; any view it is set on finishes that
 * activity.
 */
package com.dorsarex.ui.Order;

import android.view.View;

/**
 * The back button closes the screen.
 */
class FinishClickListener implements
		View.OnClickListener {
	final AppendDispatchOrdersActivity activity;
	FinishClickListener(AppendDispatchOrdersActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
