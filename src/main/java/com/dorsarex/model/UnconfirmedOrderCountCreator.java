/*
 * Creator behind UnconfirmedOrderCount.CREATOR: it rebuilds one instance through the
 * package-private Parcel constructor, or allocates a null-filled array of the requested size.
 */
package com.dorsarex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UnconfirmedOrderCountCreator implements Parcelable.Creator<UnconfirmedOrderCount> {
    @Override
    public UnconfirmedOrderCount createFromParcel(Parcel parcel) {
        return new UnconfirmedOrderCount(parcel);
    }

    @Override
    public UnconfirmedOrderCount[] newArray(int size) {
        return new UnconfirmedOrderCount[size];
    }
}
