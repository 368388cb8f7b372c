/*
 * Receives paged evaluation lists for an AboutChefActivity. It copies the paging fields into the
 * activity's pageInfo, replaces or extends its evaluation list, and asks it to redraw. Success and
 * failure both stop the activity's loading indicator, and neither touches the activity once it is
 * finishing.
 */
package com.dorsarex.ui.custom;

import android.content.Context;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.homePageModel.ShopEvaListInfo;

public class AboutChefEvaCallback extends ApiUICallback
{
	final AboutChefActivity activity;
	
	public AboutChefEvaCallback(AboutChefActivity aActivity, Context context)
	{
		super(context);
		
		activity = aActivity;
	}
	
    @Override
    public void onFailed(ApiResponse apiResponse, Object aExtra)
    {
        super.onFailed(apiResponse, aExtra);
        
        if (!activity.isFinishing())
        {
        	activity.stopLoading();
        }
    }
    
    @Override
    public void onSuccess(ApiResponse apiResponse, Object aExtra, Object aData)
    {
        super.onSuccess(apiResponse, aExtra, aData);

        if (!activity.isFinishing())
        {
        	activity.stopLoading();
        	
            ShopEvaListInfo evalList = (ShopEvaListInfo) aData;

            // A null payload or a null result list leaves pageInfo, the footer and the list
            // untouched.
            if (evalList != null && evalList.resultList != null)
            {
                activity.pageInfo.currentPage = evalList.currentPage;
                activity.pageInfo.pageSize = evalList.pageSize;
                activity.pageInfo.totalPage = evalList.totalPage;
                activity.pageInfo.totalItem = evalList.totalItem;
                
                // The last page shows the no-more footer: totalPage 3 with currentPage 3 gives
                // that text, while currentPage 2 clears it.
                if (activity.pageInfo.totalPage == activity.pageInfo.currentPage)
                {
                    activity.listView.setFooterText(true, activity.getString(R.string.no_more_evaluation));
                }
                else
                {
                    activity.listView.setFooterText(false, "");
                }

                // Page 1 replaces the earlier entries, so a reload does not duplicate them; later
                // pages append.
                if (activity.pageInfo.currentPage == 1)
                {
                	activity.evalList.clear();
                }
                
                activity.evalList.addAll(evalList.resultList);
                
                Logger.debug(AboutChefActivity.class.getSimpleName(), "-----------------------------------2 size = " + activity.evalList.size());
                
                activity.refreshEvaluations();
            }
        }
    }
}
