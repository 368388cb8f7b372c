/*
 * Button listener that simply dismisses the dialog it was clicked in, for use by
 * ActivitiesDeliverActivity.
 */
package com.dorsarex.ui.activities;

import android.content.DialogInterface;

class DeliverDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final ActivitiesDeliverActivity activity;

	DeliverDismissListener(ActivitiesDeliverActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
