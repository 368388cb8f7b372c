/*
 * Passes the index of the tapped item in a choice dialog to
 * ComplaintReportActivity.selectComplaintType. The dialog is not dismissed here.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class ComplaintItemClickListener implements
		DialogInterface.OnClickListener {
	final ComplaintReportActivity activity;
	ComplaintItemClickListener(ComplaintReportActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectComplaintType(which);
	}
}
