/*
 * Runs on the UI thread to write the text built by one countdown tick into the owning status
 * view's rest-time label.
 */
package com.dorsarex.widget;

class DispatchCountdownUpdater implements Runnable {

	final DispatchCountdownTask owner;
	final StringBuilder text;
	
	DispatchCountdownUpdater(DispatchCountdownTask owner,
			StringBuilder text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {											
		owner.owner.dispatchRestTimeText.setText(text.toString());
	}
}
