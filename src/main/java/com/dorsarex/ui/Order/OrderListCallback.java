/*
 * Applies a page of orders to ChefOrderListActivity. Both outcomes stop the refresh indicator
 * while the activity is not finishing. On success the paging numbers are copied into pageInfo and
 * the footer is set. Page 1 replaces the orders, later pages append, and then the list view is
 * updated.
 */
package com.dorsarex.ui.Order;

import android.content.Context;
import android.os.Handler;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.OrderListInfo;

/**
 * 订单列表加载结果处理
 */
public class OrderListCallback extends ApiUICallback {

	final ChefOrderListActivity activity;

	public OrderListCallback(ChefOrderListActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailed(ApiResponse resp, Object tag) {
		super.onFailed(resp, tag);
		if (!activity.isFinishing()) {
			activity.stopRefreshing();
		}
	}

	@Override
	public void onSuccess(ApiResponse resp, Object reqContext, Object outDo) {
		super.onSuccess(resp, reqContext, outDo);
		if (!activity.isFinishing()) {
			activity.stopRefreshing();
			// This cast is not inside a try, so a wrong outDo type propagates out of onSuccess.
			OrderListInfo list = (OrderListInfo) outDo;
			if (list != null && list.resultList != null) {
				activity.pageInfo.currentPage = list.currentPage;
				activity.pageInfo.pageSize = list.pageSize;
				activity.pageInfo.totalPage = list.totalPage;
				activity.pageInfo.totalItem = list.totalItem;
				// When currentPage equals totalPage, e.g. page 2 of 2, the footer shows the
				// no-more text.
				if (activity.pageInfo.totalPage == activity.pageInfo.currentPage) {
					activity.listView.setFooterText(true, activity.getString(R.string.no_more_oeders));
				} else {
					activity.listView.setFooterText(false, "");
				}
				if (1 == activity.pageInfo.currentPage) {
					activity.orders.clear();
				}
				activity.orders.addAll(list.resultList);
				activity.updateListView();
				// Only page 1 scrolls back to the top, 50 ms after updateListView, through
				// ScrollToTopRunnable, and later pages do not scroll.
				if (1 == activity.pageInfo.currentPage
						&& activity.listView != null) {
					Handler handler = new Handler();
					handler.postDelayed(new ScrollToTopRunnable(this), 50);
				}
			}
		}
	}
}
