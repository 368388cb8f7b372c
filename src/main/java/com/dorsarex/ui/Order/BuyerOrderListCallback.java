/*
 * Handles one page of the buyer's order list. It clears the loading indicators, copies the paging
 * figures into the screen's page info and sets the list footer. Then it merges the page into the
 * screen's order list and refreshes the adapter.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.OrderListInfo;

public class BuyerOrderListCallback extends ApiUICallback {
    final BuyerOrderListActivity activity;

    public BuyerOrderListCallback(BuyerOrderListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse imiResponse, Object content) {
        super.onFailed(imiResponse, content);
        activity.dismissProgress();
        activity.stopRefreshAndLoad();
    }

    @Override
    public void onSuccess(ApiResponse imiResponse, Object content, Object data) {
        super.onSuccess(imiResponse, content, data);
        if (activity.isFinishing()) {
            // On a closing screen, even the loading indicators are left as they are.
            return;
        }
        activity.dismissProgress();
        activity.stopRefreshAndLoad();
        OrderListInfo info = (OrderListInfo) data;
        if (info != null) {
            // A reply without a result list leaves paging, footer and list untouched.
            if (info.resultList != null) {
                    activity.pageInfo.currentPage = info.currentPage;
                    activity.pageInfo.pageSize = info.pageSize;
                    activity.pageInfo.totalPage = info.totalPage;
                    activity.pageInfo.totalItem = info.totalItem;
                    // On the last page, e.g. currentPage 3 of totalPage 3, the footer shows the
                    // no-more-orders text; otherwise it is blanked.
                    if (activity.pageInfo.totalPage == activity.pageInfo.currentPage) {
                        activity.orderListView.setFooterText(true, activity.getString(com.dorsarex.android.seller.R.string.no_more_oeders));
                    }
                    else {
                        activity.orderListView.setFooterText(false, "");
                    }

                    // Page 1 replaces the list, as after a refresh. Later pages are appended, so
                    // page 2 adds its rows after page 1's.
                    if(1 == activity.pageInfo.currentPage){//第一页数据
                        activity.orderList.clear();
                    }
                    activity.orderList.addAll(info.resultList);
                activity.refreshAdapter();
            }
        }
    }
}
