/*
 * Represents a local image slot that extends BaseImageItem with a stored file path, a remote url,
 * and cropped, uploaded and deleted flags. hasImage checks the path and hasText checks the
 * inherited desc.
 */
package com.dorsarex.model;

public class ImageItem extends BaseImageItem{

	public String storedPath;
	public String url;
	public boolean isCropped = false;
	
	private boolean isFileUploaded;
	private boolean isDeleted;
	
	public ImageItem() {
		// An index of -1 means the item has no position yet; the int constructor sets a real
		// index.
		index = -1;
		storedPath = null;
		isMain = false;
		desc = null;
		isDeleted = false;
		isFileUploaded = false;
	}
	
	public ImageItem(int i) {
		index = i;
		isDeleted = false;
		isFileUploaded = false;
	}
	
	public ImageItem(String path) {
		storedPath = path;
		isDeleted = false;
		isFileUploaded = false;
	}
	
	public int getIndex() {
		return index;
	}
	
	public boolean hasImage() {
		return (storedPath != null);
	}
	
	public boolean hasText() {
		return desc != null && desc.length() > 0;
	}
	
	public boolean isDeleted() {
		return isDeleted;
	}
	
	public boolean isFileUploaded() {
		return isFileUploaded;
	}
	
	public void setDeleted(boolean deleted) {
		isDeleted = deleted;
	}
	
	public void setFileUploaded(boolean uploaded) {
		isFileUploaded = uploaded;
	}
	
	public void setIndex(int i) {
		index = i;
	}
}
