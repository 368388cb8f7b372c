/*
 * Pairs the local image being uploaded with the latch the upload loop waits on, passed through as
 * the request context.
 */
package com.dorsarex.ui.authentication;

import com.dorsarex.model.ImageItem;

import java.util.concurrent.CountDownLatch;

// 上传请求的 context 对象
class FileUploadReqContextObject {
    public ImageItem imageItem;
    public CountDownLatch countDownLatch;
    public FileUploadReqContextObject(ImageItem imageItem, CountDownLatch countDownLatch) {
        this.imageItem = imageItem;
        this.countDownLatch = countDownLatch;
    }
}
