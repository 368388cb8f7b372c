/*
 * id is boxed so a local image can leave it null; index is primitive and starts at 0 unless set.
 */
package com.dorsarex.model;

/**
 * What a local image (ImageItem) and an uploaded one (RemoteImageItem) share. An uploaded image
 * carries the server's id; a local one is numbered by its container.
 */
public class BaseImageItem {
	public Integer id;
	public int index;
	public boolean isMain;
	public String desc;

	public BaseImageItem() {
	}
}
