/*
 * Takes the URIs picked in the unlimited multi-pick demo and replaces the demo activity's shown
 * photos with them.
 */
package com.dorsarex.ui.photo.pick;

import android.net.Uri;

import com.dorsarex.ui.common2.PhotoUrlsCallback;

class DemoMultiPickCallback implements PhotoUrlsCallback {

	final PhotoPickDemoActivity activity;
	
	DemoMultiPickCallback(PhotoPickDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoUrls(Uri[] uris) {
		activity.photoAdapter.setItems(uris);
	}

}
