/*
 * Internal click listener for the countdown button. It logs the click and forwards it to the
 * owner's clickListener, which must be set before any click arrives.
 */
package com.dorsarex.widget;

import android.view.View;

import com.dorsarex.analytics.tracking.log.Logger;

class CountdownButtonClickListener implements View.OnClickListener {

	final CountdownButton owner;
	
	CountdownButtonClickListener(CountdownButton owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("ui.widget.CountdownButton", "============InternalListener clicked got in InternalListener");
		owner.clickListener.onClick(v);
	}
}
