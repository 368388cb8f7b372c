/*
 * All three are display strings, and any of them may be null when unset.
 */
package com.dorsarex.model;

/**
 * 附近配送的说明文字
 */
public class DeliveryInfo {
	/** 范围及费用 */
	public String scopeFee;
	/** 配送时段 */
	public String deliveryPeriod;
	/** 送达时间 */
	public String deliverTime;

	public DeliveryInfo() {
	}
}
