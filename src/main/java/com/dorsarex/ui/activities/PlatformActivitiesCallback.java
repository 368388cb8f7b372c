/*
 * Handles the answer to a paged request for platform activities on behalf of the platform select
 * screen. On success, while the screen is not finishing, it ends loading, copies the paging fields
 * into the screen's page info, sets the footer, merges the rows and redraws the list. Only
 * onSuccess is overridden here.
 */
package com.dorsarex.ui.activities;

import android.content.Context;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ActivityModel.PlatformActivtiesListInfo;

public class PlatformActivitiesCallback extends ApiUICallback {

	final PlatformSelectActivitiesActivity activity;

	public PlatformActivitiesCallback(
			PlatformSelectActivitiesActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse response, Object o1, Object o2) {
		super.onSuccess(response, o1, o2);
		if (!activity.isFinishing()) {
			activity.finishLoading();
			// Any exception from the cast or the list updates is logged, not rethrown, so a bad
			// response leaves the list as it was.
			try {
				PlatformActivtiesListInfo resp = (PlatformActivtiesListInfo) o2;
				if (resp != null && resp.resultList != null) {
					activity.pageInfo.currentPage = resp.currentPage;
					activity.pageInfo.pageSize = resp.pageSize;
					activity.pageInfo.totalPage = resp.totalPage;
					activity.pageInfo.totalItem = resp.totalItem;
					// The footer says there are no more activities when the current page equals
					// the total pages, for example 3 of 3.
					if (activity.pageInfo.totalPage == activity.pageInfo.currentPage) {
						activity.activityListView.setFooterText(true, activity.getString(R.string.no_more_activity));
					} else {
						activity.activityListView.setFooterText(false, "");
					}
					// A page-1 result replaces the list; later pages append to it.
					if (1 == activity.pageInfo.currentPage) {
						activity.activities.clear();
					}
					activity.activities.addAll(resp.resultList);
					activity.updateList();
				}
			} catch (Exception e) {
				Logger.error("PlatformSelectActivitiesActivity", e.toString());
			}
		}
	}
}
