/*
 * Holds home-page order counts and an alarm time window, passed between Android components as a
 * Parcelable. writeToParcel and the package-private Parcel constructor used by
 * HomepageStatisticsCreator must keep the same field order. convert copies the
 * pending-confirmation count and the time window into an UnconfirmedOrderCount.
 */
package com.dorsarex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomepageStatistics implements Parcelable {

	public long startTime;
	public long endTime;

	/** 今日待确认 */
	public int waitConfirm;

	/** 预约单 */
	public int preOrder;

	/** 今日待完成 */
	public int todayToComplete;

	/** 今日已完成 */
	public int todayCompleted;

	/** 今日拒单 */
	public int todayReject;

	/** 今日退款 */
	public int todayRefunded;

	/** 历史已完成 */
	public int hisCompleted;

	/** 历史拒单 */
	public int hisDeny;

	/** 申请退单 */
	public int refundApply;

	/** 历史已退款 */
	public int hisRefunded;

	public HomepageStatistics() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: the ten ints first, then
	 * startTime and endTime. Adding a field means changing both methods together, or later values
	 * are read from the wrong slots.
	 */
	HomepageStatistics(Parcel src) {
		waitConfirm = src.readInt();
		preOrder = src.readInt();
		todayToComplete = src.readInt();
		todayCompleted = src.readInt();
		todayReject = src.readInt();
		todayRefunded = src.readInt();
		hisCompleted = src.readInt();
		hisDeny = src.readInt();
		refundApply = src.readInt();
		hisRefunded = src.readInt();
		startTime = src.readLong();
		endTime = src.readLong();
	}

	public UnconfirmedOrderCount convert(){
		UnconfirmedOrderCount count = new UnconfirmedOrderCount();
		count.mUnconfirmedCount = waitConfirm;
		count.mAlarmStartTime = startTime;
		count.mAlarmStopTime = endTime;

		return count;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<HomepageStatistics> CREATOR = new HomepageStatisticsCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(waitConfirm);
		dest.writeInt(preOrder);
		dest.writeInt(todayToComplete);
		dest.writeInt(todayCompleted);
		dest.writeInt(todayReject);
		dest.writeInt(todayRefunded);
		dest.writeInt(hisCompleted);
		dest.writeInt(hisDeny);
		dest.writeInt(refundApply);
		dest.writeInt(hisRefunded);
		dest.writeLong(startTime);
		dest.writeLong(endTime);
	}
}
