/*
 * Holds the delivery options of a lunch shop, with getters that tolerate nulls. The current period
 * string is split on a hyphen into start and end times. The list getters return empty lists
 * instead of null.
 */
package com.dorsarex.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LunchDeliveryInfo {
	/** 是否支持送货上门 **/
	public boolean isDelivery;

	/** 送货时间 **/
	public String deliveryPeriod;

	public Double deliveryScope;
	public List<Double> deliveryScopes;

	/** 自提 **/
	public boolean selfPick;

	public String deliveryDesc;

	public ArrayList<String> startbussniessPeriods;
	public ArrayList<String> endbussniessPeriods;

	private String getEndTimeHelper(String duration) {
		if (TextUtils.isEmpty(duration)) {
			return "";
		}
		String[] periods = TextUtils.split(duration, "-");
		if (periods == null || periods.length == 0) {
			return "";
		}
		// Takes the last piece, so 11:00-13:00 gives 13:00. A period with no hyphen returns the
		// whole string.
		return periods[periods.length - 1];
	}

	public String getCurrentEndTime() {
		return getEndTimeHelper(deliveryPeriod);
	}

	public String getCurrentStartTime() {
		if (TextUtils.isEmpty(deliveryPeriod)) {
			return "";
		}
		String[] periods = TextUtils.split(deliveryPeriod, "-");
		if (periods == null || periods.length == 0) {
			return "";
		}
		return periods[0];
	}

	public List<Double> getDeliveryScopes() {
		// Returns a new list, so callers can change it without touching deliveryScopes. The start
		// and end time getters instead return the stored list itself when one is present.
		List<Double> result = new ArrayList<Double>();
		if (deliveryScopes != null) {
			result.addAll(deliveryScopes);
		}
		return result;
	}

	public ArrayList<String> getEndTimeList() {
		if (endbussniessPeriods == null) {
			return new ArrayList<String>();
		}
		return endbussniessPeriods;
	}

	public ArrayList<String> getStartTimeList() {
		if (startbussniessPeriods == null) {
			return new ArrayList<String>();
		}
		return startbussniessPeriods;
	}
}
