/*
 * Forwards completion of an order action to whichever side can refresh. That is the fragment held
 * by the brief view behind the click listener, or otherwise the context when it implements the
 * same callback.
 */
package com.dorsarex.widget;

import android.content.Context;

import com.dorsarex.ui.OrderResultCallback;

class ActivityRefreshCallback implements OrderResultCallback {

	final LunchOrderBriefClickListener owner;
	final Context context;
	
	ActivityRefreshCallback(LunchOrderBriefClickListener owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void finishWithResult() {
		// The fragment is checked first, so when both qualify only the fragment is told. If
		// neither implements the interface, the call does nothing.
		if (owner.owner.fragment instanceof OrderResultCallback) {
			OrderResultCallback orderResultCallback = (OrderResultCallback) owner.owner.fragment;
			orderResultCallback.finishWithResult();
		} else if (context instanceof OrderResultCallback) {
			OrderResultCallback orderResultCallback = (OrderResultCallback) context;
			orderResultCallback.finishWithResult();
		}
	}

}
