/*
 * Takes the URI of a photo captured in the limited-pick demo and shows it as the only item in the
 * demo activity's SelectedPhotoAdapter.
 */
package com.dorsarex.ui.photo.pick;

import android.net.Uri;

import com.dorsarex.ui.common2.PhotoCaptureCallback;

class DemoLimitedCaptureCallback implements PhotoCaptureCallback {

	final PhotoPickDemoActivity activity;
	
	DemoLimitedCaptureCallback(PhotoPickDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoCaptureUrl(Uri url) {
		activity.photoAdapter.setItem(url);
	}
}
