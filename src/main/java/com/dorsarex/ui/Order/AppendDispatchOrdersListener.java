/*
 * Sends the pull-to-refresh gesture from the list widget to the dispatch-orders screen, which
 * reloads its data. Load-more requests are ignored.
 */
package com.dorsarex.ui.Order;

import com.dorsarex.widget.XListViewLoadListener;

class AppendDispatchOrdersListener implements XListViewLoadListener {

    final AppendDispatchOrdersActivity activity;

    AppendDispatchOrdersListener(AppendDispatchOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }

    @Override
    public void onLoadMore() {

    }
}
