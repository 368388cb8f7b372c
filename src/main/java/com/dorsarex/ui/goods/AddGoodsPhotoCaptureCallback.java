/*
 * Passes a captured photo to AddGoodsActivity by wrapping the Uri's path in a one-element array,
 * because addImages takes an array of paths.
 */
package com.dorsarex.ui.goods;

import android.net.Uri;

class AddGoodsPhotoCaptureCallback implements
		com.dorsarex.ui.common2.PhotoCaptureCallback {
	final AddGoodsActivity activity;
	AddGoodsPhotoCaptureCallback(AddGoodsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPhotoCaptureUrl(Uri imageUri) {
		String[] imgPaths = new String[1];
		imgPaths[0] = imageUri.getPath();
		activity.addImages(imgPaths);
	}

}
