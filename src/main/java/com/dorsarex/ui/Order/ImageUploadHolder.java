/*
 * Pairs a local image with the latch its upload counts down, and travels as the upload callback
 * object.
 */
package com.dorsarex.ui.Order;

import com.dorsarex.model.ImageItem;

import java.util.concurrent.CountDownLatch;

//Object holder for callback object
class ImageUploadHolder {
	public ImageItem item;
	public CountDownLatch latch;
	public ImageUploadHolder(ImageItem item, CountDownLatch latch) {
		this.item = item;
		this.latch = latch;
	}
}
