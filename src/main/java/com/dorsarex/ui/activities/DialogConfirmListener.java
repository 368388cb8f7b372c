/*
 * Dialog button handler that makes the text editor activity finish and return its result.
 */
package com.dorsarex.ui.activities;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
	final TextEditorActivity activity;
	DialogConfirmListener(TextEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finishWithResult(); 
	}
}
