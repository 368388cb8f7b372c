/*
 * Handles the shop-detail API response for an AboutChefActivity. Once the call succeeds and the
 * activity is still running, the result is stored on the activity, bound to its views, and the
 * list and bottom views are made visible. Any exception thrown while casting or binding is caught
 * and logged, so a bad payload leaves the screen as it was.
 */
package com.dorsarex.ui.custom;

import android.content.Context;
import android.view.View;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.homePageModel.ShopDetailInfo;

public class AboutChefDetailCallback extends ApiUICallback
{
	final AboutChefActivity activity;
	
	public AboutChefDetailCallback(AboutChefActivity aActivity, Context context)
	{
		super(context);
		
		activity = aActivity;
	}
	
    @Override
    public void onSuccess(ApiResponse apiResponse, Object aExtra, Object aData)
    {
        super.onSuccess(apiResponse, aExtra, aData);
        
        if (!activity.isFinishing())
        {
        	try
        	{
	            ShopDetailInfo detailInfo = (ShopDetailInfo) aData;
	            
	            if (detailInfo != null)
	            {
	            	activity.shopDetail = detailInfo;
	            	activity.bindShopDetail();
	                activity.listView.setVisibility(View.VISIBLE);
	            	activity.bottomView.setVisibility(View.VISIBLE);
	            }
        	}
        	catch (Exception e)
        	{
            	Logger.error(AboutChefActivity.class.getSimpleName(), e.toString());
        	}
        }
    }
}
