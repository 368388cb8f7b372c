/*
 * Confirm button of the delete dialog: closes it, shows progress and sends the delete request for
 * lastGoodsId, whose reply DeleteGoodsCallback handles.
 */
package com.dorsarex.ui.chef;

import android.content.DialogInterface;

import com.dorsarex.api.ApiClient;

class DeleteGoodsConfirmListener implements DialogInterface.OnClickListener
{
	final ChefGoodsManageActivity activity;

	DeleteGoodsConfirmListener(ChefGoodsManageActivity _a)
	{
		activity = _a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.showProgress();
		ApiClient.deleteLunch(activity, activity.lastGoodsId.intValue(),
				new DeleteGoodsCallback(activity, activity));
	}
}
