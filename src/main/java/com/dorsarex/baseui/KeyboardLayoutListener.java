/*
 * On each layout pass, decides whether the soft keyboard is shown and calls the callback's first
 * or second action.
 */
package com.dorsarex.baseui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final View view;
	final TwoActionCallback callback;

	KeyboardLayoutListener(View view, TwoActionCallback callback) {
		this.view = view;
		this.callback = callback;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		view.getWindowVisibleDisplayFrame(r);
		// Example: a root of 1920 px and a visible frame from 0 to 1200 give 720, which is above
		// 100, so onFirstAction runs. It runs again on every layout pass, not only when the state
		// changes.
		int heightDiff = view.getRootView().getHeight() - (r.bottom - r.top);
		if (heightDiff > 100) { // high keyboard show
			callback.onFirstAction();
		} else {
			callback.onSecondAction();
		}
	}

}
