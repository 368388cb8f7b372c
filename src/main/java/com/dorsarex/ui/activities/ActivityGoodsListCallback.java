/*
 * Handles the answer to a paged goods request for the total activities list screen. On failure it
 * only stops the loading indicator. On success it copies the paging fields into the screen's page
 * info, sets the list footer, merges the returned rows into the screen's list and refreshes it. A
 * null response or null result list stops the loading indicator and changes nothing else.
 */
package com.dorsarex.ui.activities;

import android.content.Context;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ActivityModel.ActivityGoodsListInfo;

public class ActivityGoodsListCallback extends ApiUICallback {

	final TotalActivitiesListActivity activity;

	public ActivityGoodsListCallback(
			TotalActivitiesListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailed(ApiResponse response, Object o1) {
		super.onFailed(response, o1);
		if (!activity.isFinishing()) {
			activity.stopLoading();
		}
	}

	@Override
	public void onSuccess(ApiResponse response, Object o1, Object o2) {
		super.onSuccess(response, o1, o2);
		// The screen is left alone while it is finishing, since its views may already be going
		// away.
		if (!activity.isFinishing()) {
			activity.stopLoading();
			ActivityGoodsListInfo resp = (ActivityGoodsListInfo) o2;
			if (resp != null && resp.resultList != null) {
				activity.mPageInfo.currentPage = resp.currentPage;
				activity.mPageInfo.pageSize = resp.pageSize;
				activity.mPageInfo.totalPage = resp.totalPage;
				activity.mPageInfo.totalItem = resp.totalItem;
				// The footer shows the no-more text once the current page equals the total pages,
				// so page 3 of 3 shows it and page 2 of 3 clears it.
				if (activity.mPageInfo.totalPage == activity.mPageInfo.currentPage) {
					activity.mListView
							.setFooterText(true, activity.getString(R.string.no_more_activity));
				} else {
					activity.mListView.setFooterText(false, "");
				}
				// A page-1 result drops the rows loaded before it, so the appended rows are not
				// duplicates.
				if (1 == activity.mPageInfo.currentPage) {
					activity.mActivityList.clear();
				}
				activity.mActivityList.addAll(resp.resultList);
				activity.refreshList();
			}
		}
	}
}
