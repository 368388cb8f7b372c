/*
 * Passes the path part of a captured photo's Uri, without scheme or authority, to
 * ShopSettingsActivity.openImageEditor.
 */
package com.dorsarex.ui.shop;

import android.net.Uri;

import com.dorsarex.ui.common2.PhotoCaptureCallback;

class ShopPhotoCaptureCallback
  implements PhotoCaptureCallback
{

	final ShopSettingsActivity activity;

	ShopPhotoCaptureCallback(ShopSettingsActivity shopsettingsactivity)
	{
		activity = shopsettingsactivity;
	}

	@Override
	public void onPhotoCaptureUrl(Uri uri)
	{
		activity.openImageEditor(uri.getPath());
	}
}
