/*
 * Receives the outcome of one image upload started for AddGoodsActivity; userTag must be the
 * UploadTaskHolder for that image. Each of the two callbacks counts down the holder's latch once,
 * so a thread waiting on it resumes after uploads report, whether they succeed or fail. On
 * success, the server's id and URLs are merged with the local item's isMain and desc. The merged
 * item is then passed to the activity together with the local stored path.
 */
package com.dorsarex.ui.goods;

import com.alibaba.fastjson.JSON;
import com.dorsarex.api.upload.entity.RespFileInfo;
import com.dorsarex.api.upload.entity.UploadResponse;
import com.dorsarex.api.upload.listener.FileUploadListener;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.ui.common2.StatisticsHelper;

class ImageUploadListener implements FileUploadListener {
	final AddGoodsActivity activity;
	ImageUploadListener(AddGoodsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onError(UploadResponse uploadRespEntity, Object userTag) {
		// A failed upload dismisses the loading dialog right away and records a tracking event
		// before releasing the latch.
		activity.hideLoadingDialog();
		StatisticsHelper.trackDevice("save_foodpicture_fail");
		Logger.info("FileUploadCallback", "onError:");
		Logger.info("FileUploadCallback", uploadRespEntity.toString());
		UploadTaskHolder data = (UploadTaskHolder) userTag;
		data.countDownLatch.countDown();
	}

	@Override
	public void onSuccess(UploadResponse apiResponse,
			RespFileInfo fileInfo, Object userTag) {
		Logger.info("FileUploadCallback", "onSuccess:");
		Logger.info("FileUploadCallback", apiResponse.toString());
		Logger.info("FileUploadCallback", JSON.toJSONString(fileInfo));

		RemoteImageItem remoteImageItem = new RemoteImageItem();
		remoteImageItem.id = fileInfo.id;
		remoteImageItem.url = fileInfo.url;
		remoteImageItem.thumbUrl = fileInfo.thumbUrl;

		UploadTaskHolder holder = (UploadTaskHolder) userTag;
		remoteImageItem.isMain = holder.imageItem.isMain;
		remoteImageItem.desc = holder.imageItem.desc;

		// onImageUploaded returns before countDown runs, so its work happens before any waiter on
		// the latch is released.
		activity.onImageUploaded(remoteImageItem,holder.imageItem.storedPath);
		holder.countDownLatch.countDown();
	}

}
