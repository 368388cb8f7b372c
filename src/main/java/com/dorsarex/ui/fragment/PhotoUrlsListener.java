/*
 * Takes the photos the user picked, resolves only the first URI to a file path through the
 * application, and passes it to the fragment's crop step. An empty array does nothing, and the
 * activity given here is used instead of the fragment's.
 */
package com.dorsarex.ui.fragment;

import android.app.Activity;
import android.net.Uri;

import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.ui.common2.PhotoUrlsCallback;

class PhotoUrlsListener implements PhotoUrlsCallback {
	
	final AccountSettingsFragment fragment;
	final Activity activity;
	
	PhotoUrlsListener(AccountSettingsFragment f, Activity a) {
		fragment = f;
		activity = a;
	}

	@Override
	public void onPhotoUrls(Uri[] uris) {
		DorsarexSellerApp app = (DorsarexSellerApp) activity.getApplication();
		if (uris.length > 0) {
			String filePath = app.getFilePathFromUri(uris[0]);
			fragment.startPhotoCrop(filePath);
		}
	}

}
