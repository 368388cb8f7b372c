/*
 * Selects row 0 of the callback's activity list; GoodsListCallback posts it after page 1 loads.
 */
package com.dorsarex.ui.chef;

class ScrollToTopRunnable implements Runnable {
    final GoodsListCallback callback;

    ScrollToTopRunnable(GoodsListCallback callback) {
        this.callback=callback;
    }

    @Override
    public void run() {
        callback.activity.listView.setSelection(0);
    }
}
