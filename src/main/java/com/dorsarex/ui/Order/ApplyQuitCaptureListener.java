/*
 * Hands a camera capture to the refund application screen as a one-element path array.
 */
package com.dorsarex.ui.Order;

import android.net.Uri;

import com.dorsarex.ui.common2.PhotoCaptureCallback;

class ApplyQuitCaptureListener implements
		PhotoCaptureCallback {
	final ApplyOrderQuitRecordActivity activity;
	ApplyQuitCaptureListener(ApplyOrderQuitRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPhotoCaptureUrl(Uri uri) {
		// A single capture goes through the same showImages path as picked photos.
		String[] filePaths = new String[1];
		// The Uri's own path is used as is, unlike picked photos, which are resolved through
		// OrderUiUtils.
		filePaths[0] = uri.getPath();
		activity.showImages(filePaths);
	}
}
