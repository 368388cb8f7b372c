/*
 * Runs on the UI thread each time the order detail fragment's timer fires. It walks that
 * fragment's action container and tells each single-action or paired-action view to refresh, so
 * button state stays current while the screen is open.
 */
package com.dorsarex.ui.fragment;

import android.view.View;

import com.dorsarex.widget.Action1View;
import com.dorsarex.widget.LunchOrderActionView;

class ActionViewRefresher implements Runnable {

	final RefreshTimerTask parent;

	ActionViewRefresher(RefreshTimerTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		if (parent.owner.actionContainer != null) {
			int count = parent.owner.actionContainer.getChildCount();
			for (int i = 0; i < count; i++) {
				View view = parent.owner.actionContainer.getChildAt(i);
				if (view instanceof Action1View) {
					((Action1View) view).refresh();
				} else if (view instanceof LunchOrderActionView) {
					((LunchOrderActionView) view).refreshActions();
				}
			}
		}
	}
}
