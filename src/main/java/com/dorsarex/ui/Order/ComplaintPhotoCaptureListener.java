/*
 * Receives the Uri of a captured photo and hands its path, wrapped in a one-element array, to
 * ComplaintReportActivity.addImageUrls. Picked photos go through the same method.
 */
package com.dorsarex.ui.Order;

import android.net.Uri;

import com.dorsarex.ui.common2.PhotoCaptureCallback;

class ComplaintPhotoCaptureListener implements
		PhotoCaptureCallback {
	final ComplaintReportActivity activity;
	ComplaintPhotoCaptureListener(ComplaintReportActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPhotoCaptureUrl(Uri uri) {
		String[] filePaths = new String[1];
		filePaths[0] = uri.getPath();
		activity.addImageUrls(filePaths);
	}
}
