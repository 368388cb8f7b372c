/*
 * Handles the response to an evaluation-list page query for LunchEvaluationListActivity. It stops
 * the progress and loading indicators, copies the paging numbers into pageInfo, and sets the
 * footer and the pull-to-load state. It then merges the page's evaluations into evaList and
 * finally shows either the empty view or the list. Failure also ends the loading state. The
 * empty-or-list choice runs on every success while the activity is not finishing, even when data
 * is null.
 */
package com.dorsarex.ui.chef;

import android.content.Context;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.LunchEvaListInfo;

public class LunchEvaluationCallback extends ApiUICallback {

    final LunchEvaluationListActivity activity;

    public LunchEvaluationCallback(LunchEvaluationListActivity activity,Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void onFailed(ApiResponse response, Object tag) {
        super.onFailed(response, tag);
        if (!activity.isFinishing()) {
            activity.dismissProgress();
            activity.finishLoading();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object request, Object data) {
        super.onSuccess(response, request, data);
        if (activity.isFinishing()) {
            return;
        }

        activity.dismissProgress();

        activity.finishLoading();

        if (activity.evaList != null) {

            LunchEvaListInfo listData = (LunchEvaListInfo) data;
            if (listData != null) {

                if(activity.pageInfo != null){

                    activity.pageInfo.currentPage = listData.currentPage;
                    activity.pageInfo.pageSize = listData.pageSize;
                    activity.pageInfo.totalPage = listData.totalPage;
                    activity.pageInfo.totalItem = listData.totalItem;

                    // With zero items in total, pulling up to load more is switched off; it is
                    // switched back on only when a later response carries at least one item.
                    if (0 == activity.pageInfo.totalItem) {
                        activity.listView.setPullLoadEnable(false);
                    }

                }

                if (activity.pageInfo.totalPage == activity.pageInfo.currentPage) { // 是否是最后一页
                    activity.listView.setFooterText(true, activity.getString(R.string.no_more_evaluation));
                }else {
                    activity.listView.setFooterText(false, "");
                }

                // A null or empty resultList leaves evaList unchanged, so an empty page 1 after a
                // refresh keeps the earlier items on screen.
                if (listData.resultList != null && listData.resultList.size() > 0) {
                    // The reset is keyed on the activity's own page field, not on
                    // pageInfo.currentPage, so a refresh relies on the activity setting page to 1.
                    if (activity.page == 1) {
                        activity.evaList.clear();
                    }
                    activity.evaList.addAll(listData.resultList);
                    if (activity.evaAdapter != null) {
                        activity.evaAdapter.notifyDataSetChanged();
                    }
                    activity.listView.setPullLoadEnable(true);
                }
            }

        }

        // This runs after any merge, so a null evaList and a first page with zero items both lead
        // to the empty view.
        if (activity.evaList == null || activity.evaList.size() == 0) {
            activity.showEmptyView();
        } else {
            activity.showListView();
        }
    }
}
