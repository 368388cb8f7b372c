/*
 * Dialog button handler that only dismisses the dialog and leaves the list screen as it is.
 */
package com.dorsarex.ui.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final TotalActivitiesListActivity activity;
	DismissDialogListener(TotalActivitiesListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
