/*
 * Dialog click handler that passes the chosen list position to the refund application activity as
 * its drawback type.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class ApplyQuitTypeSelectListener implements
		DialogInterface.OnClickListener {
	final ApplyOrderQuitRecordActivity activity;
	ApplyQuitTypeSelectListener(ApplyOrderQuitRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setDrawbackType(which);
	}
}
