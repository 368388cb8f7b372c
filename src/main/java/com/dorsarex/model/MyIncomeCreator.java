/*
 * Creator behind MyIncome.CREATOR; it rebuilds instances through MyIncome's package-private Parcel
 * constructor and allocates typed arrays.
 */
package com.dorsarex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MyIncomeCreator implements Parcelable.Creator<MyIncome> {
    @Override
    public MyIncome createFromParcel(Parcel parcel) {
        return new MyIncome(parcel);
    }

    @Override
    public MyIncome[] newArray(int size) {
        return new MyIncome[size];
    }
}
