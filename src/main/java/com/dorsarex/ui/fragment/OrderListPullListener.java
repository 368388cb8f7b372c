/*
 * Pulling down reloads from page 1. Pulling up fetches the next page unless every page is loaded,
 * in which case it only stops the indicators.
 */
package com.dorsarex.ui.fragment;

import com.dorsarex.widget.XListViewLoadListener;

class OrderListPullListener implements XListViewLoadListener {
	
	final LunchOrderBriefFragment fragment;
	
	OrderListPullListener(LunchOrderBriefFragment f){
		fragment = f;
	}
	
	@Override
	public void onRefresh() {
		fragment.resetPaging();
		fragment.loadOrderList();
	}

	@Override
	public void onLoadMore() {
		if (fragment.hasLoadedAll) {
			fragment.stopListRefresh();
		} else {
			fragment.loadOrderList();
		}
	}

}
