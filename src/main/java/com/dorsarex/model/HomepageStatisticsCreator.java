/*
 * Acts as the Parcelable creator for HomepageStatistics. It sits in the same package so it can
 * reach the package-private Parcel constructor. newArray returns an array of nulls of the given
 * size.
 */
package com.dorsarex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HomepageStatisticsCreator implements Parcelable.Creator<HomepageStatistics> {

	@Override
	public HomepageStatistics createFromParcel(Parcel source) {
		return new HomepageStatistics(source);
	}

	@Override
	public HomepageStatistics[] newArray(int size) {
		return new HomepageStatistics[size];
	}
}
