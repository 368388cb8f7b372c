/*
 * Enumerates the four delivery modes, each with an integer code and a display text. create maps a
 * code back to a constant, value and getCode give the code, and toString returns the display text.
 */
package com.dorsarex.model;

public enum GoodsSupplyTypeEnum {
	GOODS_SUPPLY_TYPE_SELF_PICK(0, "自提"),
	GOODS_SUPPLY_TYPE_NEARBY(1, "配送上门"),
	GOODS_SUPPLY_TYPE_CITY(2, "同城快递"),
	GOODS_SUPPLY_TYPE_COUNTRY(3, "全国快递");
	
	private Integer code;
	private String desc;
	
	GoodsSupplyTypeEnum(Integer code, String desc) {
		this.code = code;
		this.desc = desc;
	}
	
	public static GoodsSupplyTypeEnum create(int type) {
		switch (type) {
		case 0:
			return GoodsSupplyTypeEnum.GOODS_SUPPLY_TYPE_SELF_PICK;
		case 1:
			return GoodsSupplyTypeEnum.GOODS_SUPPLY_TYPE_NEARBY;
		case 2:
			return GoodsSupplyTypeEnum.GOODS_SUPPLY_TYPE_CITY;
		case 3:
			return GoodsSupplyTypeEnum.GOODS_SUPPLY_TYPE_COUNTRY;
		}
		
		// Any code other than 0 to 3 yields null.
		return null;
	}
	
	/**
	 * GoodsSupplyTypeSerializer calls this to write the numeric code.
	 */
	public static int value(GoodsSupplyTypeEnum type) {
		return type.getCode();
	}
	
	public Integer getCode() {
		return code;
	}
	
	public String getDesc() {
		return desc;
	}
	
	@Override
	public String toString() {
		return desc;
	}
}
