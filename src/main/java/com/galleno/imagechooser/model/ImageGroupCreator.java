/*
 * Creator for ImageGroup that rebuilds a group through the package-private Parcel constructor and
 * allocates ImageGroup arrays of the requested size.
 */
package com.galleno.imagechooser.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片分组的Creator<br>
 * 仅供内部调用
 */
final class ImageGroupCreator implements Parcelable.Creator<ImageGroup> {
	@Override
	public ImageGroup createFromParcel(Parcel in) {
		return new ImageGroup(in);
	}

	@Override
	public ImageGroup[] newArray(int size) {
		return new ImageGroup[size];
	}
}
