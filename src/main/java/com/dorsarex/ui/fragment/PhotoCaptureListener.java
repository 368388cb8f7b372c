/*
 * Passes the file path of the camera photo's URI to the fragment's crop step, which then works on
 * a file rather than a URI.
 */
package com.dorsarex.ui.fragment;

import android.net.Uri;

import com.dorsarex.ui.common2.PhotoCaptureCallback;

class PhotoCaptureListener implements PhotoCaptureCallback {
	
	final AccountSettingsFragment fragment;
	
	PhotoCaptureListener(AccountSettingsFragment f){
		fragment = f;
	}

	@Override
	public void onPhotoCaptureUrl(Uri uri) {
		fragment.startPhotoCrop(uri.getPath());
	}

	
}
