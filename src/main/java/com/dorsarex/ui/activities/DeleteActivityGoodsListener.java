/*
 * Confirm-button handler for deleting goods: it closes the dialog, shows progress, then asks the
 * server to delete the list screen's selected goods id, with DeleteActivityGoodsCallback handling
 * the reply.
 */
package com.dorsarex.ui.activities;

import android.content.DialogInterface;

import com.dorsarex.api.ApiClient;

class DeleteActivityGoodsListener implements DialogInterface.OnClickListener {
	final TotalActivitiesListActivity activity;
	DeleteActivityGoodsListener(TotalActivitiesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showProgress();
		ApiClient.deleteActivityGoodsDetail(
				activity,
				activity.mSelectedGoodsId,
				new DeleteActivityGoodsCallback(activity, activity)
			);
	}
}
