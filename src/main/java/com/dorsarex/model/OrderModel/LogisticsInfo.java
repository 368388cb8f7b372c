package com.dorsarex.model.OrderModel;

import com.dorsarex.model.Address;

/**
 * One delivery option. Type 0, 1 or 2 decides whether selfPickAddr, cityPostage or otherPostage is
 * the relevant field.
 */
public class LogisticsInfo {
	//0：自提，1：同城配送，2：第三方配送
	public Integer type;
	public Long addrId;
	//第三方邮费的金额
	public Integer otherPostage;
	//同城速递费用
	public Integer cityPostage;
	public String deliveryFee;
	//自提的地址
	public Address selfPickAddr;
	//自提地址带的优惠，因为优惠活动改变，在客户端显示自提优惠，实际优惠最终由服务端决定
	public String selfPickFavour;
	//菜师的Id
	public Long shopId;
	//logistics是否在同城配送范围
	public Boolean isInRange;
	public Integer postageAmount;
	//同城配送范围
	public String nearbyRangeDesp;
	//同城配送时间范围
	public String nearbyTimeDesp;
	
	public String contactName;
	
	public String contactPhone;
	
	//用于选择配送方式时，设置是否显示空页面
	public boolean isEmptyInfo;
	// 选择自提后的字符串描述, 收货人, 手机号, 自提地址
	public String strAddr;
	
	//配送距离
	public Double deliveryScope;

	public LogisticsInfo() {
	}
}
