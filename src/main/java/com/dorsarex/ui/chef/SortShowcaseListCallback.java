/*
 * Handles a goods-list page query for SortShowcaseActivity. It hides progress, copies the paging
 * numbers, sets the last-page footer, replaces or extends goodsList and refreshes the adapter. It
 * also writes a prompt into tipText built from the response's shopWindowNum. It does not scroll
 * back to the top. Once the activity is finishing, success handling stops; failure only dismisses
 * progress after the base handling.
 */
package com.dorsarex.ui.chef;

import android.content.Context;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ChefModel.QueryGoodsListInfo;

public class SortShowcaseListCallback extends ApiUICallback {
    final SortShowcaseActivity activity;

    public SortShowcaseListCallback(SortShowcaseActivity activity,Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void onFailed(ApiResponse response, Object request) {
        super.onFailed(response, request);
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(ApiResponse response, Object request, Object data) {
        super.onSuccess(response, request, data);

        if (!activity.isFinishing()) {
            activity.dismissProgress();
            activity.finishLoading();
        }else {
            return;
        }

        try {
            QueryGoodsListInfo simpleList = (QueryGoodsListInfo) data;

            if (simpleList == null
                    || simpleList.resultList == null) {
                return;
            }

            activity.pageInfo.currentPage = simpleList.currentPage;
            activity.pageInfo.pageSize = simpleList.pageSize;
            activity.pageInfo.totalPage = simpleList.totalPage;
            activity.pageInfo.totalItem = simpleList.totalItem;

            if (activity.pageInfo.totalPage == activity.pageInfo.currentPage) { // 是否是最后一页
                activity.listView.setFooterText(true, activity.getString(R.string.no_more_goods));
            }else {
                activity.listView.setFooterText(false, "");
            }

            // Clearing on page 1 comes before addAll, so a refresh replaces the list instead of
            // appending the same goods twice.
            if (1 == activity.pageInfo.currentPage) {
                activity.goodsList.clear();
            }

            // The prompt is rewritten on every page, using the latest response's shopWindowNum as
            // the format argument of show_case_prompt.
            activity.tipText.setText(activity.getString(R.string.show_case_prompt,simpleList.shopWindowNum));
            activity.goodsList.addAll(simpleList.resultList);
            activity.refreshAdapter();

        } catch (Exception e) {
            // Exceptions, including a failed cast of data, are only logged; steps that already ran
            // are not undone.
            Logger.error("SortShowcaseActivity", e.toString());
        }
    }
}
