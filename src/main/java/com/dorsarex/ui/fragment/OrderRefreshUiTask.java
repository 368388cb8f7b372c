/*
 * One main-thread tick: advances dispatch timers by one second. When that returns true, it calls
 * playDispatchFail if the fragment is started and redraws the whole list; the visible rows are
 * rebound either way.
 */
package com.dorsarex.ui.fragment;

import com.dorsarex.model.DataController;

class OrderRefreshUiTask implements Runnable {
	
	final OrderRefreshTask task;
    OrderRefreshUiTask(OrderRefreshTask t){
        task = t;
    }

	@Override
	public void run() {
		if (task.fragment.adapter.advanceDistributeTime(1)) {
			
			if (task.fragment.isStarted) {
				DataController.INSTANCE.playDispatchFail(task.fragment.activity);
			}

			task.fragment.adapter.notifyDataSetChanged();
		}

		// always refresh the visible items
		task.fragment.refreshVisibleItems();
	}

}
