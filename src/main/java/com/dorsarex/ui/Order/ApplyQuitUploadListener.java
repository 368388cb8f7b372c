/*
 * Handles the result of each image upload for the refund application screen. The callback object
 * is an ImageUploadHolder that pairs the local image item with a latch, so the code that started
 * the uploads can wait until every one has reported.
 */
package com.dorsarex.ui.Order;

import com.alibaba.fastjson.JSON;
import com.dorsarex.api.upload.entity.RespFileInfo;
import com.dorsarex.api.upload.entity.UploadResponse;
import com.dorsarex.api.upload.listener.FileUploadListener;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.RemoteImageItem;

/**
 * Upload results for refund application images. Each callback counts the holder's latch down
 * once, on success or on error.
 */
class ApplyQuitUploadListener implements
		FileUploadListener {

	final ApplyOrderQuitRecordActivity activity;

	ApplyQuitUploadListener(ApplyOrderQuitRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(UploadResponse uploadResponse, Object callbackObject) {
		Logger.info("ApplyRefundActivity", uploadResponse.toString());
		// The callback object must be the ImageUploadHolder passed with the upload, or the cast
		// throws ClassCastException. A failed upload leaves the local item in place and still
		// counts down, so the wait ends.
		ImageUploadHolder holder = (ImageUploadHolder)callbackObject;
		holder.latch.countDown();
	}

	@Override
	public void onSuccess(UploadResponse uploadResponse, RespFileInfo result,
			Object callbackObject) {
		Logger.info("ApplyRefundActivity", JSON.toJSONString(result));
		RemoteImageItem imageItem = new RemoteImageItem();
		imageItem.id = result.id.intValue();
		imageItem.url = result.url;
		imageItem.thumbUrl = result.thumbUrl;
		ImageUploadHolder holder = (ImageUploadHolder)callbackObject;
		// The main flag and the description come from the local item, because the server reply
		// carries only id and urls.
		imageItem.isMain = holder.item.isMain;
		imageItem.desc = holder.item.desc;
		// The uploaded image replaces the local one, which is found by its stored path.
		activity.replaceUploadedImage(imageItem, holder.item.storedPath);
		// The latch is counted down only after the replacement, so the code waiting on it already
		// sees the swapped item.
		holder.latch.countDown();
	}
}
