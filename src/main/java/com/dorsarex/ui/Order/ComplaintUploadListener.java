/*
 * Receives per-image upload results for ComplaintReportActivity. Each upload carries an
 * ImageUploadHolder as its callback object. On success the server's file info becomes a
 * RemoteImageItem, with isMain and desc copied from the local item, and replaceRemoteImage swaps
 * it in by storedPath. Both outcomes count down the holder's latch, so a waiting uploader is
 * released even on error.
 */
package com.dorsarex.ui.Order;

import com.alibaba.fastjson.JSON;
import com.dorsarex.api.upload.entity.RespFileInfo;
import com.dorsarex.api.upload.entity.UploadResponse;
import com.dorsarex.api.upload.listener.FileUploadListener;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.RemoteImageItem;

class ComplaintUploadListener implements
		FileUploadListener {

	final ComplaintReportActivity activity;

	ComplaintUploadListener(ComplaintReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(UploadResponse uploadResponse, Object callbackObject) {
		Logger.debug("FileUploadCallback",
				"======================>FileUploadCallback onError");
		Logger.info("FileUploadCallback", uploadResponse.toString());
		// On error no replacement is made, so the local item remains in imageItems.
		ImageUploadHolder holder = (ImageUploadHolder)callbackObject;
		holder.latch.countDown();
	}

	@Override
	public void onSuccess(UploadResponse uploadResponse, RespFileInfo result,
			Object callbackObject) {
		Logger.debug("FileUploadCallback",
				"======================>FileUploadCallback onSuccess");
		Logger.info("FileUploadCallback", uploadResponse.toString());
		Logger.info("FileUploadCallback", JSON.toJSONString(result));			
		RemoteImageItem imageItem = new RemoteImageItem();
		imageItem.id = result.id.intValue();
		imageItem.url = result.url;
		imageItem.thumbUrl = result.thumbUrl;
		ImageUploadHolder holder = (ImageUploadHolder)callbackObject;
		imageItem.isMain = holder.item.isMain;
		imageItem.desc = holder.item.desc;
		// The replacement happens before countDown, so a thread returning from await on the latch
		// sees the remote item.
		activity.replaceRemoteImage(imageItem, holder.item.storedPath);
		holder.latch.countDown();
	}
}
