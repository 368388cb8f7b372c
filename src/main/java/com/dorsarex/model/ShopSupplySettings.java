/*
 * Public-field holder for one shop's settings. Every field is boxed or a reference, so no-argument
 * construction leaves all of them null, and any value the server leaves out stays null.
 */
package com.dorsarex.model;

/**
 * 店铺配送设置: self pick, nearby delivery and express. Amounts are in fen.
 */
public class ShopSupplySettings {
	public Integer id;
	/** 店铺ID */
	public Integer shop;

	/** 自提地址 */
	public Address selfPickAddr;
	/** 自提优惠说明 */
	public String selfPickFavour;

	/** 附近配送范围(SupplyRange的值) */
	public Integer nearbyRange;
	public String nearbyRangeDesp;
	public String nearbyTimeDesp;
	public Integer nearbyFee;
	/** 起送金额 */
	public Integer nearbyMinCount;
	/** 满多少免配送费 */
	public Integer freeDeliver;

	public Integer cityExpressFee;
	public Integer provinceExpressFee;
	public Integer countryExpressFee;
	/** 满多少包邮 */
	public Integer freeExpress;

	public ShopSupplySettings() {
	}
}
