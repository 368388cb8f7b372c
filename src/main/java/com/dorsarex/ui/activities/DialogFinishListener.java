/*
 * Dialog button handler that closes the text editor activity through plain finish(), with no
 * result step.
 */
package com.dorsarex.ui.activities;

import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener {
	final TextEditorActivity activity;
	DialogFinishListener(TextEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
