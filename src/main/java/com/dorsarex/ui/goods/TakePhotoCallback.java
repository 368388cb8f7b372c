/*
 * Receives picked photos as Uris and hands their file paths to AddGoodsActivity.addImages in one
 * call, once the whole batch is converted.
 */
package com.dorsarex.ui.goods;

import android.net.Uri;

import com.dorsarex.util.OrderUiUtils;

class TakePhotoCallback implements
		com.dorsarex.ui.common2.PhotoUrlsCallback {
	final AddGoodsActivity activity;
	TakePhotoCallback(AddGoodsActivity activity){
		this.activity = activity;
	}

	/**
	 * Turns the picked photos' Uris into file paths, in the same order, for addImages.
	 */
	@Override
	public void onPhotoUrls(Uri[] uris) {
		// One slot per Uri; an empty pick passes an empty array on.
		String[] imgPaths = new String[uris.length];
		for (int i = 0; i < uris.length; i++) {
			imgPaths[i] = OrderUiUtils.getPathFromUri(activity, uris[i]);
		}
		activity.addImages(imgPaths);
	}

}
