/*
 * Maps a tapped menu row to a menu action. When the shown item list is shorter than the full list,
 * the index is shifted by one, so tapping row 0 runs action 1.
 */
package com.dorsarex.ui.activities;

import android.content.DialogInterface;

class SelectionDialogListener implements DialogInterface.OnClickListener {
	final TotalActivitiesListActivity activity;
	SelectionDialogListener(TotalActivitiesListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(activity.DIALOG_ITEM_CASE_LIST.length == activity.DIALOG_ITEM_LIST_FULL.length) {
			activity.handleMenuAction(which);
		}else {
			activity.handleMenuAction(which + 1);
		}
	}
}
