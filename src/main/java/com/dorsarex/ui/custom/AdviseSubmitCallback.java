/*
 * After advice is submitted successfully, shows a confirmation dialog on the still-running
 * activity. Its single confirm button dismisses the dialog and finishes the activity through
 * AdviseDialogClickListener. Only success is handled here; failure keeps the base callback's
 * behaviour.
 */
package com.dorsarex.ui.custom;

import android.app.AlertDialog;
import android.content.Context;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;

public class AdviseSubmitCallback extends ApiUICallback
{
	final AdviseForDorsaRexActivity activity;
	
	public AdviseSubmitCallback(AdviseForDorsaRexActivity aActivity, Context context)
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
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.SubmitAdvise_dialog));
                builder.setPositiveButton("确认", new AdviseDialogClickListener(this));
                // The dialog is not cancelable, so the back key cannot dismiss it; only the button
                // that finishes the activity closes it.
                builder.setCancelable(false);
                builder.create().show();
        	}
        	catch (Exception e)
        	{
            	Logger.debug("AdviseForDorsaRexActivity", e.toString());
        	}
        }
    }
}
