/*
 * Forwards a view click to AppendDispatchOrdersActivity.loadData, so the activity alone decides
 * what loading does.
 */
package com.dorsarex.ui.Order;

import android.view.View;

class AppendDispatchOrdersClickListener implements
		View.OnClickListener {
	final AppendDispatchOrdersActivity activity;
	AppendDispatchOrdersClickListener(AppendDispatchOrdersActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.loadData();
	}
}
