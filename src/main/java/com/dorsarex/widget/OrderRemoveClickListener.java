/*
 * Decrements the count of an ImageOrderAddDeleteView and reports the new value to
 * notifyCountChanged as a removal.
 */
package com.dorsarex.widget;

import android.view.View;

class OrderRemoveClickListener implements View.OnClickListener {

	final ImageOrderAddDeleteView view;

	OrderRemoveClickListener(ImageOrderAddDeleteView view) {
		this.view = view;
	}

	@Override
	public void onClick(View arg0) {
		this.view.count--;
		this.view.notifyCountChanged(this.view.count, this.view.maxCount, false);
	}
}
