/*
 * Unconfirmed-order count plus two alarm timestamps, passed between Android components as a
 * Parcelable via CREATOR and UnconfirmedOrderCountCreator.
 */
package com.dorsarex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待确认订单数量类
 */
public class UnconfirmedOrderCount implements Parcelable {

    public int mUnconfirmedCount;//待确认订单数量
    public long mAlarmStartTime;//铃声开始响的时间（结果数据）
    public long mAlarmStopTime;//铃声停止响的时间（结果数据）

    //region 继承自Parcelable
    public UnconfirmedOrderCount() {}

    /**
     * Reads an int then two longs, mirroring writeToParcel; both times are longs, so swapping
     * their order would mix them up without any error.
     */
    UnconfirmedOrderCount(Parcel parcel) {
        mUnconfirmedCount = parcel.readInt();
        mAlarmStartTime = parcel.readLong();
        mAlarmStopTime = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mUnconfirmedCount);
        parcel.writeLong(mAlarmStartTime);
        parcel.writeLong(mAlarmStopTime);
    }

    public static final Creator<UnconfirmedOrderCount> CREATOR = new UnconfirmedOrderCountCreator();
    //endregion
}
