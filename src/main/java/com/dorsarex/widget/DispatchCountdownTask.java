/*
 * Runs on each scheduled tick to show how long a dispatch has been waiting. It computes whole
 * seconds since startTime and plays a failure cue once the timeout is reached. It then builds the
 * elapsed-time text with hour, minute and second suffixes and posts it to the UI thread through a
 * DispatchCountdownUpdater.
 */
package com.dorsarex.widget;

import android.app.Activity;
import android.content.Context;

import com.dorsarex.model.DataController;

class DispatchCountdownTask implements Runnable {

	final DispatchStatusView owner;
	final long startTime;
	final int timeoutSeconds;
	
	/**
	 * Keeps the failure cue to at most once per task. A new countdown creates a new task, so the
	 * flag starts false again.
	 */
	private volatile boolean failNotified;

	DispatchCountdownTask(DispatchStatusView owner,
			long startTime, int timeoutSeconds) {
		this.owner = owner;
		this.startTime = startTime;
		this.timeoutSeconds = timeoutSeconds;
		failNotified = false;
	}

	@Override
	public void run() {
		long currentTime = System.currentTimeMillis();
		long elapsedTime = (currentTime - startTime) / 1000;
		Context context = owner.getContext();
		if (!failNotified && elapsedTime >= timeoutSeconds) {
			DataController.INSTANCE.playDispatchFail(context);
			failNotified = true;
		}		
		StringBuilder elapsedTimeShowSb = new StringBuilder("已等待");
		long h = -1;
		long m = -1;
		long s = elapsedTime;
		// Example: 3725 s gives m=62, s=5, then h=1, m=2. For 45 s, h and m stay -1, so only
		// seconds are printed. Zero or negative elapsed time (the clock is before startTime) shows
		// 0 seconds.
		if (elapsedTime > 0) {
			if (elapsedTime >= 60) {
				m = elapsedTime / 60;
            	s = elapsedTime % 60;
				if (m >= 60) {
					h = m / 60;
					m = m % 60;
				}
			}
		} else {
			s = 0;
		}
		if (h != -1) {
			elapsedTimeShowSb.append(h).append("小时");
		}
		if (m != -1) {
			elapsedTimeShowSb.append(m).append('分');
		}
		elapsedTimeShowSb.append(s).append('秒');
		// Only an Activity context can post to the UI thread here. With any other context the
		// tick's text is dropped.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.runOnUiThread(new DispatchCountdownUpdater(this, elapsedTimeShowSb));
		}
	}
}
