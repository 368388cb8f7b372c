package com.dorsarex.model;

/**
 * 菜式预订方式
 */
public enum GoodsReserveTypeEnum {
	/** 当天预订 */
	GOODS_RESERVE_TYPE_ENUM_CURRENT_DAY,
	/** 提前预订 */
	GOODS_RESERVE_TYPE_ENUM_EARLY_DAY;
}
