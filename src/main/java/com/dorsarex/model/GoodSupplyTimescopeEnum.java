/*
 * Lists the supply time scopes, each with the integer code stored in GoodSupplySetting.timescope,
 * a long label and a short label used in descriptions. create maps a code back to its constant.
 */
package com.dorsarex.model;

public enum GoodSupplyTimescopeEnum {
	/**
	 * The all-day short label is empty, so supplyDesc output for this scope begins with the space
	 * before the parenthesis.
	 */
	GOOD_SUPPLY_TIMESCOPE_ENUM_ALLDAY(0, "全天供应", ""),
	GOOD_SUPPLY_TIMESCOPE_ENUM_MORNING(1, "早餐供应", "早餐"),
	GOOD_SUPPLY_TIMESCOPE_ENUM_NOON(2, "午餐供应", "午餐"),
	GOOD_SUPPLY_TIMESCOPE_ENUM_NIGHT(3, "晚餐供应", "晚餐"),
	GOOD_SUPPLY_TIMESCOPE_ENUM_DEEP_NIGHT(4, "夜宵供应", "夜宵");
	
	private int timescope;
	private String desc;
	private String shortDesc;
	
	GoodSupplyTimescopeEnum(int timescope, String desc, String shortDesc) {
		this.timescope = timescope; 
		this.desc = desc;
		this.shortDesc = shortDesc;
	}
	
	public static GoodSupplyTimescopeEnum create(int timescope) {
		GoodSupplyTimescopeEnum gste = null;
		// Any code outside 0 to 4 leaves gste null, so callers that chain getShortDesc on the
		// result depend on a valid code.
		switch (timescope) {
		case 0:
			gste = GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_ALLDAY;
			break;
		case 1:
			gste = GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_MORNING;
			break;
		case 2:
			gste = GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_NOON;
			break;
		case 3:
			gste = GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_NIGHT;
			break;
		case 4:
			gste = GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_DEEP_NIGHT;
			break;
		}
		
		return gste;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public String getShortDesc() {
		return shortDesc;
	}
	
	public int getTimescope() {
		return timescope;
	}
}
