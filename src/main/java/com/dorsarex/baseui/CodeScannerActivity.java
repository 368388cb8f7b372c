package com.dorsarex.baseui;

import android.app.ActionBar;
import android.os.Bundle;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class CodeScannerActivity extends BaseActivity2 {
	
	private ZXingScannerView scannerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.activity_code_scanner);

		scannerView = (ZXingScannerView) findViewById(IdRes.scan);
		
		findViewById(IdRes.back)
		.setOnClickListener(new BackClickListener(this));

		// 隐藏系统标题栏
		ActionBar ab = getActionBar();
		// getActionBar() returns null when the theme has no action bar.
		if (null != ab) {
			ab.hide();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Runs on every pause and pairs with startCamera() in onResume.
		scannerView.stopCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On every resume, a new handler is set before startCamera() is called.
		scannerView.setResultHandler(new ScanResultListener(this));
		scannerView.startCamera();
	}
}
