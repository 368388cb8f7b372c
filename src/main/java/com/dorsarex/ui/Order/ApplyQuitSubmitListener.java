/*
 * Dialog listener that starts the upload and submission of the refund application.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

/**
 * Confirm button of the refund application: uploads the images and submits the application.
 */
class ApplyQuitSubmitListener implements
		DialogInterface.OnClickListener {
	final ApplyOrderQuitRecordActivity activity;
	ApplyQuitSubmitListener(ApplyOrderQuitRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A new task on every click, since an AsyncTask instance runs only once.
		new ApplyQuitSubmitTask(activity).execute();
	}
}
