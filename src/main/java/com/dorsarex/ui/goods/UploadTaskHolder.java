/*
 * Pairs one local image with a CountDownLatch and is passed as userTag, so the upload listener can
 * read the image and count down the latch.
 */
package com.dorsarex.ui.goods;

import com.dorsarex.model.ImageItem;

import java.util.concurrent.CountDownLatch;

class UploadTaskHolder {

	public ImageItem imageItem;
	public CountDownLatch countDownLatch;

	public UploadTaskHolder(ImageItem imageItem, CountDownLatch countDownLatch) {
		this.imageItem = imageItem;
		this.countDownLatch = countDownLatch;
	}
}
