/*
 * Static UI helpers: one registers a keyboard show/hide listener on a view, and the other limits
 * taps using a timestamp that every caller in the process shares.
 */
package com.dorsarex.baseui;

import android.view.View;
import android.view.ViewTreeObserver;

public class ClickGuard {

	/**
	 * Time of the last accepted tap. Rejected taps leave it unchanged, so taps at 0, 200 and 350
	 * ms give accept, reject, accept. A negative gap, from a clock set back, counts as a new tap.
	 */
	private static long lastClickTime = 0;

	/**
	 * 监听软键盘的显示与隐藏：根布局高度比可见高度大 100px 以上时视为键盘显示
	 * @param view 顶层的布局或根布局
	 * @param callback 回调里写键盘显示和键盘隐藏的具体行为
	 */
	public static void observeKeyboard(View view, final TwoActionCallback callback) {
		if (null != callback) {
			ViewTreeObserver.OnGlobalLayoutListener listener = 
					new KeyboardLayoutListener(view, callback);
			view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
		}
	}

	// 距上次点击 300ms 以内视为快速连击
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (timeD >= 0 && timeD <= 300) {
			return true;
		}

		lastClickTime = time;
		return false;
	}
}
