/*
 * Runs on the scheduler thread each second and posts the UI tick to the main thread, where the
 * adapter and views are touched.
 */
package com.dorsarex.ui.fragment;

class OrderRefreshTask implements Runnable {
	
	final LunchOrderBriefFragment fragment;
	OrderRefreshTask(LunchOrderBriefFragment f){
		fragment = f;
	}

	@Override
	public void run() {
		
		fragment.activity.runOnUiThread(new OrderRefreshUiTask(this));

	}
	

}
