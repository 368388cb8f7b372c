/*
 * One discount applied to an order, linking coupon and fund identifiers to coupon and free
 * amounts.
 */
package com.dorsarex.model.OrderModel;

public class FundReductionsInfo {
	public Integer couponId;
	public String fundSn;
	public Integer couponAmount;
	public Integer freeAmount;
	public String couponSn;
	public String orderId;
	public Long fundReductionId;
	//使用优惠券类型
	public Integer couponType;
	//优惠类型（1.红包；2.0元试吃）
	public Integer freeType;
	

	public FundReductionsInfo() {
	}
	
}
