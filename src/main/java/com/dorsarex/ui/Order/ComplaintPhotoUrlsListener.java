/*
 * Converts each picked photo Uri to a file path with OrderUiUtils.getPathFromUri, then passes all
 * the paths together to ComplaintReportActivity.addImageUrls.
 */
package com.dorsarex.ui.Order;

import android.net.Uri;

import com.dorsarex.ui.common2.PhotoUrlsCallback;
import com.dorsarex.util.OrderUiUtils;

class ComplaintPhotoUrlsListener implements
		PhotoUrlsCallback {
	final ComplaintReportActivity activity;
	ComplaintPhotoUrlsListener(ComplaintReportActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPhotoUrls(Uri[] uris) {
		// The path array keeps the order and count of uris, so an empty input passes an empty
		// array.
		String[] filePaths = new String[uris.length];
		for (int i = 0; i < uris.length; i++) {
			filePaths[i] = OrderUiUtils.getPathFromUri(activity, uris[i]);
		}
		activity.addImageUrls(filePaths);
	}
}
