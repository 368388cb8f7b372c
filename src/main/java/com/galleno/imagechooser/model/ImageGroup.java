package com.galleno.imagechooser.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 图片分组信息
 */
public class ImageGroup implements Parcelable {

	/**
	 * 文件夹名称
	 */
	private String dirName = "";

	/**
	 * 文件夹中的图片路径列表
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();

	/**
	 * 文件夹中的图片的ID列表
	 */
	private ArrayList<Long> imageIds = new ArrayList<Long>();

	public ImageGroup() {
	}

	/**
	 * @return 获取图片组的文件夹名称
	 */
	public String getDirName() {
		return dirName;
	}

	public String getImagePath(int index) {
		return imagePaths.get(index);
	}

	/**
	 * The loader calls this paired with addImagePath, so index i in both lists refers to the same
	 * image.
	 */
	public void addImageId(long imageId) {
		if (null == imageIds) {
			imageIds = new ArrayList<Long>();
		}
		imageIds.add(imageId);
	}

	/**
	 * 设置图片组的文件夹名称
	 */
	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	public long getImageId(int index) {
		return imageIds.get(index);
	}

	/**
	 * @return 返回当前图片组的第一个图片路径
	 */
	public String getFirstImagePath() {
		// Returns an empty string, not null, when the group has no images.
		return imagePaths.size() > 0 ? imagePaths.get(0) : "";
	}

	/**
	 * 添加文件夹中的图片路径
	 */
	public void addImagePath(String path) {
		if (null == imagePaths) {
			imagePaths = new ArrayList<String>();
		}
		imagePaths.add(path);
	}

	/**
	 * @return 返回图片路径数量
	 */
	public int getImageCount() {
		return imagePaths.size();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		// Equality rests on dirName alone; paths and image ids are ignored, and null is never
		// equal.
		if (!(o instanceof ImageGroup)) {
			return false;
		}
		ImageGroup group = (ImageGroup) o;
		return this.dirName.equals(group.dirName);
	}

	@Override
	public String toString() {
		return "ImageGroup [firstImgPath=" + getFirstImagePath() + ", dirName=" + dirName + ", imageCount=" + getImageCount() + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// 写入文件夹名称
		dest.writeString(dirName);
		// 写入图片列表
		int count = imagePaths == null ? 0 : imagePaths.size();
		// Write order must match the Parcel constructor: name, path count, paths, image id count,
		// image ids. A null list is written as count 0.
		dest.writeInt(count);
		for (int i = 0; i < count; i++) {
			dest.writeString(imagePaths.get(i));
		}
		// 写入图片ID列表
		int size = imageIds == null ? 0 : imageIds.size();
		dest.writeInt(size);
		for (int i = 0; i < size; i++) {
			dest.writeLong(imageIds.get(i));
		}
	}

	ImageGroup(Parcel p) {
		// 读取文件夹名称
		dirName = p.readString();
		// 读取图片路径
		int count = p.readInt();
		// Reads in exactly the order writeToParcel wrote; both lists come back non-null even when
		// empty.
		imagePaths = new ArrayList<String>(count);
		for (int i = 0; i < count; i++) {
			imagePaths.add(p.readString());
		}
		// 读取图片ID
		int size = p.readInt();
		imageIds = new ArrayList<Long>(size);
		for (int i = 0; i < size; i++) {
			imageIds.add(p.readLong());
		}
	}

	/**
	 * The package-private Parcel constructor is reached only through this creator.
	 */
	public static final Parcelable.Creator<ImageGroup> CREATOR = new ImageGroupCreator();
}
