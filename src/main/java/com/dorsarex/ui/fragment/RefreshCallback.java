/*
 * OrderUiUtils receives this from the order detail fragment, so a finished order action triggers
 * refreshParent.
 */
package com.dorsarex.ui.fragment;

import com.dorsarex.ui.OrderResultCallback;

class RefreshCallback implements OrderResultCallback {

	final LunchOrderDetailFragment fragment;

	RefreshCallback(LunchOrderDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void finishWithResult() {
		fragment.refreshParent();
	}
}
