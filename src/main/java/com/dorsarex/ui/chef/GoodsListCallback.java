/*
 * Handles the response to a goods-list page query for ChefGoodsManageActivity. Both failure and
 * success hide the progress indicator. On success it copies the paging numbers into the activity's
 * pageInfo, sets the list footer, appends the page's items to goodsList and refreshes the adapter.
 * A page-1 response replaces the list and schedules a ScrollToTopRunnable, so a fresh load starts
 * at the top.
 */
package com.dorsarex.ui.chef;

import android.content.Context;
import android.os.Handler;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ChefModel.QueryGoodsListInfo;

public class GoodsListCallback extends ApiUICallback {
    final ChefGoodsManageActivity activity;

    public GoodsListCallback(ChefGoodsManageActivity activity,Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void onFailed(ApiResponse response, Object request) {
        super.onFailed(response, request);
        if (!activity.isFinishing()) {
            activity.dismissProgress();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object request, Object data) {
        super.onSuccess(response, request, data);

        // If the activity is finishing, success handling stops here, before the cast, so no views
        // of a closing screen are touched.
        if (!activity.isFinishing()) {
            activity.dismissProgress();
            activity.finishLoading();
        } else {
            return;
        }
        try {
            QueryGoodsListInfo simpleList = (QueryGoodsListInfo) data;
            // A null payload or a null item list leaves the list and paging state as they were;
            // progress has already been dismissed above.
            if (simpleList == null
                    || simpleList.resultList == null) {
                return;
            }

            activity.pageInfo.currentPage = simpleList.currentPage;
            activity.pageInfo.pageSize = simpleList.pageSize;
            activity.pageInfo.totalPage = simpleList.totalPage;
            activity.pageInfo.totalItem = simpleList.totalItem;

            // If the server reports totalPage 3 and currentPage 3, the footer shows the
            // no-more-goods text; on page 2 of 3 the footer is cleared.
            if (activity.pageInfo.totalPage == activity.pageInfo.currentPage) { // 是否是最后一页
                activity.listView.setFooterText(true, activity.getString(R.string.no_more_goods));
            }else {
                activity.listView.setFooterText(false, "");
            }

            // This must run before addAll, so that a page-1 response (a refresh) discards earlier
            // pages instead of appending them again.
            if (1 == activity.pageInfo.currentPage) {
                activity.goodsList.clear();
            }

            activity.goodsList.addAll(simpleList.resultList);
            activity.refreshAdapter();

            // The selection is posted with a 50 ms delay instead of done inline, so it runs in a
            // later message after this callback and refreshAdapter have returned.
            if (1 == activity.pageInfo.currentPage && activity.listView != null) {
                // 加载第一页后滚动回顶部
                new Handler().postDelayed(new ScrollToTopRunnable(this), 50);
            }
        } catch (Exception e) {
            // Any exception is only logged, including a ClassCastException when data is not a
            // QueryGoodsListInfo; the list keeps whatever state it had reached.
            Logger.error("ChefGoodsManageActivity", e.toString());
        }

    }
}
