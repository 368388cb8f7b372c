/*
 * Income summary that travels between Android components as a Parcelable: writeToParcel writes
 * four ints then a string, and the Parcel constructor, reached through CREATOR and
 * MyIncomeCreator, reads them back in the same order.
 */
package com.dorsarex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的收入页面model类
 */
public class MyIncome implements Parcelable {

    public int drawAmount;//可提现金额
    public int todayIncome;//今日收入
    public int totalIncome;//总收入
    public int totalExpenses;//总支出
    public String fundDesc;//资金描述

    public MyIncome() {}

    /**
     * Reads must follow the write order exactly, so adding a field means changing both methods at
     * the same position.
     */
    MyIncome(Parcel parcel) {
        drawAmount = parcel.readInt();
        todayIncome = parcel.readInt();
        totalIncome = parcel.readInt();
        totalExpenses = parcel.readInt();
        fundDesc = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(drawAmount);
        parcel.writeInt(todayIncome);
        parcel.writeInt(totalIncome);
        parcel.writeInt(totalExpenses);
        parcel.writeString(fundDesc);
    }

    public static final Creator<MyIncome> CREATOR = new MyIncomeCreator();
}
