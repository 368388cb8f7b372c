/*
 * Stores the album detail returned by the API on an AlbumListActivity and binds it, after
 * dismissing the progress indicator.
 */
package com.dorsarex.ui.custom;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.homePageModel.AlbumDetailInfo;

public class AlbumDetailCallback extends ApiUICallback
{
	final AlbumListActivity activity;
	
	public AlbumDetailCallback(AlbumListActivity aActivity, Context context)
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
        	activity.dismissProgress();
            // A null payload is still stored, replacing any earlier album, but binding is skipped.
            activity.albumInfo = (AlbumDetailInfo) aData;
            if (activity.albumInfo != null)
            {
                activity.bindAlbumData();
            }
        }
        
    }
}
