/*
 * Sends each click on the view it is attached to into the text editor activity's back handling.
 */
package com.dorsarex.ui.activities;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final TextEditorActivity activity;
	ActionClickListener(TextEditorActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.handleBack();
	}
}
