/*
 * Takes the URIs picked in the limited multi-pick demo and replaces the demo activity's shown
 * photos with them, keeping their order.
 */
package com.dorsarex.ui.photo.pick;

import android.net.Uri;

import com.dorsarex.ui.common2.PhotoUrlsCallback;

class DemoLimitedMultiPickCallback implements PhotoUrlsCallback {

	final PhotoPickDemoActivity activity;
	
	DemoLimitedMultiPickCallback(PhotoPickDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoUrls(Uri[] uris) {
		activity.photoAdapter.setItems(uris);
	}

	
}
