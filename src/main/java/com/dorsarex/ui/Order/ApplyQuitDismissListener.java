/*
 * Dialog button listener of the refund application screen that only closes the dialog and leaves
 * the form untouched.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class ApplyQuitDismissListener implements
		DialogInterface.OnClickListener {
	final ApplyOrderQuitRecordActivity activity;
	ApplyQuitDismissListener(ApplyOrderQuitRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
