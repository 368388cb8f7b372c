/*
 * Adds an image URL, a thumbnail URL and a deleted flag to BaseImageItem; the flag stays false
 * until setDeleted changes it.
 */
package com.dorsarex.model;

/**
 * 已上传到服务端的图片
 */
public class RemoteImageItem extends BaseImageItem {
	public String url;
	public String thumbUrl;

	private boolean isDeleted;

	public RemoteImageItem() {
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean deleted) {
		isDeleted = deleted;
	}
}
