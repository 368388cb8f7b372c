/*
 * Runs on the scheduler thread each second and posts an ActionViewRefresher to the UI thread, the
 * only thread allowed to touch views.
 */
package com.dorsarex.ui.fragment;

class RefreshTimerTask implements Runnable {

	final LunchOrderDetailFragment owner;

	RefreshTimerTask(LunchOrderDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.runOnUiThread(new ActionViewRefresher(this));
	}
}
