/*
 * Confirm-button handler for the advice dialog: it closes the dialog, then finishes the activity
 * held by the given submit callback.
 */
package com.dorsarex.ui.custom;

import android.content.DialogInterface;

class AdviseDialogClickListener implements DialogInterface.OnClickListener
{
	final AdviseSubmitCallback callback;
	
	AdviseDialogClickListener(AdviseSubmitCallback aCallback)
	{
		callback = aCallback;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        callback.activity.finish();
    }
}
