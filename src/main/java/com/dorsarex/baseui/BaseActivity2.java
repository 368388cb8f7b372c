/*
 * Base activity that drops the ACTION_DOWN of a gesture when ClickGuard reports a tap within 300
 * ms of the last accepted one. It also keeps the screen on and reports pause and resume to
 * MobclickAgent.
 */
package com.dorsarex.baseui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.dorsarex.analytics.tracking.log.Logger;

public class BaseActivity2 extends Activity {
	
	public Context context;
	
	/**
	 * Returning true for a dropped ACTION_DOWN marks it as handled, so no view gets the tap. Later
	 * events of the same gesture are still passed to super.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = true;
		if (ev.getAction() == MotionEvent.ACTION_DOWN
				&& ClickGuard.isFastDoubleClick()) {
			ret = true;
			Logger.debug("CheckFastDoubleClickActivity", "============isFastDoubleClick");
		} else {
			ret = super.dispatchTouchEvent(ev);
		}
		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	@Override
	protected void onPause() {
		super.onPause();

		// MobclickAgent calls are paired: onPause here, onResume below, each after super.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}
}
