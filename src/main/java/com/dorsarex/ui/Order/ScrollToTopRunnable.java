/*
 * Scrolls the order list back to its first item. OrderListCallback runs it with a delay after page
 * 1 loads.
 */
package com.dorsarex.ui.Order;

class ScrollToTopRunnable implements
		Runnable {
	final OrderListCallback callback;
	ScrollToTopRunnable(OrderListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.listView.setSelection(0);
	}
	
}
