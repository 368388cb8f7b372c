/*
 * Handles paged goods-evaluation responses for a GoodsTasteEvaActivity. Success and failure both
 * dismiss the progress indicator and stop the pull-to-refresh. On success the paging fields are
 * copied into pageInfo, the footer and pull-to-load state are updated, and the results are merged
 * into evaList. The screen then switches between the empty view and the list, depending on whether
 * evaList holds anything.
 */
package com.dorsarex.ui.custom;

import android.content.Context;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.homePageModel.GoodsEvaListInfo;

public class GoodsTasteEvaCallback extends ApiUICallback
{
	final GoodsTasteEvaActivity activity;
	
	public GoodsTasteEvaCallback(GoodsTasteEvaActivity aActivity, Context context)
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
        	activity.dismissProgress();
        	activity.stopRefresh();
        }
    }
    
    @Override
    public void onSuccess(ApiResponse apiResponse, Object aExtra, Object aData)
    {
        super.onSuccess(apiResponse, aExtra, aData);
        
        if (!activity.isFinishing())
        {
        	activity.dismissProgress();
        	activity.stopRefresh();
        	
        	if (activity.evaList != null)
        	{
                GoodsEvaListInfo eval = (GoodsEvaListInfo) aData;
                
                if (eval != null)
                {
	                if (activity.pageInfo != null)
                	{
		                activity.pageInfo.currentPage = eval.currentPage;
		                activity.pageInfo.pageSize = eval.pageSize;
		                activity.pageInfo.totalPage = eval.totalPage;
		                activity.pageInfo.totalItem = eval.totalItem;
		                
                        // A total of zero items disables pull-to-load; it is enabled again only
                        // when a page brings results.
                        if (activity.pageInfo.totalItem == 0)
                        {
                        	activity.listView.setPullLoadEnable(false);
                        }
                	}
	                
                    if (activity.pageInfo.totalPage == activity.pageInfo.currentPage)
                    {
                        activity.listView.setFooterText(true, activity.getString(R.string.no_more_evaluation));
                    }
                    else
                    {
                        activity.listView.setFooterText(false, "");
                    }
                	
                	// A null or empty result list keeps the existing entries and leaves
                	// pull-to-load as it was.
                	if (eval.resultList != null && eval.resultList.size() > 0)
                    {
                        // Clearing depends on the activity's requested pageNum, not on the
                        // response's currentPage. Requesting page 1 replaces the list, and any
                        // other page appends.
                        if (activity.pageNum == 1)
                        {
                        	activity.evaList.clear();
                        }
                		
                		int listSize = eval.resultList.size();
                		
                		for (int i=0; i<listSize; i++)
                		{
                			activity.evaList.add(eval.resultList.get(i));
                		}
                		
                		if (activity.adapter != null)
                		{
                			activity.adapter.notifyDataSetChanged();
                		}
                	
                        activity.listView.setPullLoadEnable(true);
                    }
	                
                }
        	}
        	
        	// This runs even when the payload is null, so a response with no data still shows the
        	// empty view if nothing was loaded before.
        	if (activity.evaList == null || activity.evaList.size() == 0)
        	{
        		activity.showEmpty();
        	}
        	else
        	{
        		activity.showList();
        	}
        }
    }
}
