/*
 * Scanner result handler that returns the decoded text to the starting activity with RESULT_OK,
 * under the extra "scanned_code", and then closes the scanner.
 */
package com.dorsarex.baseui;

import android.app.Activity;
import android.content.Intent;

class ScanResultListener implements me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler {
	
	final CodeScannerActivity activity;
	
	ScanResultListener(CodeScannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleResult(com.google.zxing.Result result) {
		Intent intent = new Intent();
		intent.putExtra("scanned_code",result.getText());
		activity.setResult(Activity.RESULT_OK,intent);
		activity.finish();
	}
}
