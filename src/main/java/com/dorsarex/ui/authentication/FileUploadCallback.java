/*
 * Receives upload results and reports them back to the activity that started them. On success it
 * builds a remote image record from the server's file info, carries over the main flag and
 * description of the local image, and hands it to the activity to replace the local entry. On
 * failure it hides the loading dialog and records a failure event. Both paths release the latch in
 * the request context so the waiting upload loop can continue.
 */
package com.dorsarex.ui.authentication;

import com.alibaba.fastjson.JSON;
import com.dorsarex.api.upload.entity.RespFileInfo;
import com.dorsarex.api.upload.entity.UploadResponse;
import com.dorsarex.api.upload.listener.FileUploadListener;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.ui.common2.StatisticsHelper;

class FileUploadCallback implements FileUploadListener {
    private static final String TAG = "FileUploadCallback";
    final ImageUploadActivity activity;

    FileUploadCallback(ImageUploadActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onError(UploadResponse uploadResponse, Object context) {
        // A failed upload does not reach updateImageItemUploadStatus, so the local item stays in
        // the list and no submission follows from this file.
        activity.hideLoadingDialog();
        StatisticsHelper.trackDevice("save_foodpicture_fail");

        Logger.info(TAG, "onError:");
        Logger.info(TAG, uploadResponse.toString());
        // 需要保证 countDown 被调用
        FileUploadReqContextObject contextObject = (FileUploadReqContextObject) context;
        contextObject.countDownLatch.countDown();
    }

    @Override
    public void onSuccess(UploadResponse uploadResponse, RespFileInfo respFileInfo, Object context) {
        Logger.info(TAG, "onSuccess:");
        Logger.info(TAG, uploadResponse.toString());
        Logger.info(TAG, JSON.toJSONString(respFileInfo));

        RemoteImageItem remoteImageItem = new RemoteImageItem();
        // The server id is narrowed to int with intValue, so ids beyond the int range would wrap.
        remoteImageItem.id = respFileInfo.id.intValue();
        remoteImageItem.url = respFileInfo.url;
        remoteImageItem.thumbUrl = respFileInfo.thumbUrl;

        FileUploadReqContextObject contextObject = (FileUploadReqContextObject) context;
        remoteImageItem.isMain = contextObject.imageItem.isMain;
        remoteImageItem.desc = contextObject.imageItem.desc;
        // The stored path is the key the activity uses to find which local entry this upload
        // replaces.
        activity.updateImageItemUploadStatus(remoteImageItem, contextObject.imageItem.storedPath);
        contextObject.countDownLatch.countDown();
    }
}
