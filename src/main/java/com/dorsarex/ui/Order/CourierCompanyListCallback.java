/*
 * Applies a page of courier companies to CourierCompanyActivity. Both outcomes stop the loading
 * indicator while the activity is not finishing. On success the parsed LogsiticsListPager is
 * stored, its paging numbers are copied into pageInfo, and its results are added to logisticsList
 * before refreshAdapter redraws the list.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.LogsiticsListPager;

public class CourierCompanyListCallback extends ApiUICallback{

	final CourierCompanyActivity activity;
	
	public CourierCompanyListCallback(CourierCompanyActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onFailed(ApiResponse resp, Object tag) {
		super.onFailed(resp, tag);
		if (!activity.isFinishing()) {
			activity.stopLoading();
		}
	}
	
	 @Override
	 public void onSuccess(ApiResponse resp,Object rawData,Object tag){
		super.onSuccess(resp, rawData, tag);
		if (!activity.isFinishing()) {
			try {
         		activity.stopLoading();
         		activity.pager = (LogsiticsListPager) tag;
         		// A null pager or result list returns early, leaving pageInfo and logisticsList as
         		// they were, although activity.pager is still replaced.
         		if(activity.pager==null ||activity.pager.resultList==null)
         			return;
         		activity.pageInfo.currentPage = activity.pager.currentPage;
				activity.pageInfo.pageSize = activity.pager.pageSize;
				activity.pageInfo.totalPage = activity.pager.totalPage;
				activity.pageInfo.totalItem = activity.pager.totalItem;
				// When currentPage equals totalPage, e.g. page 3 of 3, the footer shows the
				// no-more text.
				if (activity.pageInfo.totalPage == activity.pageInfo.currentPage) {
					activity.mListview.setFooterText(true, activity.getString(R.string.no_more_logsitics));
				} else {
					activity.mListview.setFooterText(false, "");
				}
				// Page 1 replaces the list, so a refresh does not duplicate entries, and later
				// pages append.
				if (1 == activity.pageInfo.currentPage) {
					activity.logisticsList.clear();
				}
				activity.logisticsList.addAll(activity.pager.resultList);
				activity.refreshAdapter();
         	} catch (Exception e) {
        	 	Logger.debug("CourierCompanyActivity", e.toString());
         	}
		}
		
	}
}
