/*
 * Confirm handler for the complaint-received dialog. It sets RESULT_OK with an empty Intent on the
 * complaint screen, dismisses the dialog and finishes the activity.
 */
package com.dorsarex.ui.Order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ComplaintSuccessDialogListener implements
		DialogInterface.OnClickListener {

	final ComplaintSubmitCallback callback;

	ComplaintSuccessDialogListener(ComplaintSubmitCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent data = new Intent();
		callback.activity.setResult(Activity.RESULT_OK, data);
		dialog.dismiss();
		callback.activity.finish();
	}
}
