/*
 * Turns the picked photo Uris into file paths and passes them to the refund application screen.
 */
package com.dorsarex.ui.Order;

import android.net.Uri;

import com.dorsarex.ui.common2.PhotoUrlsCallback;
import com.dorsarex.util.OrderUiUtils;

class ApplyQuitPhotosListener implements
		PhotoUrlsCallback {
	final ApplyOrderQuitRecordActivity activity;
	ApplyQuitPhotosListener(ApplyOrderQuitRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPhotoUrls(Uri[] uris) {
		String[] filePaths = new String[uris.length];
		for (int i = 0; i < uris.length; i++) {
			// Paths keep the order of the picked Uris; an empty array still reaches showImages.
			filePaths[i] = OrderUiUtils.getPathFromUri(activity, uris[i]);
		}
		activity.showImages(filePaths);
	}
}
