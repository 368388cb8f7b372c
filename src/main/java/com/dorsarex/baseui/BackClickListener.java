/*
 * Click handler that closes the scanner activity it was built with by calling finish() on it.
 */
package com.dorsarex.baseui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final CodeScannerActivity activity;

	BackClickListener(CodeScannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
