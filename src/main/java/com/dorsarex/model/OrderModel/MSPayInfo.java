/*
 * Payment request data for an order: ids, subject, body, amounts in fen, merchant account fields,
 * notify URL, payment type and pay status.
 */
package com.dorsarex.model.OrderModel;

public class MSPayInfo {
	public String orderId;// 订单编号
	public String fundSn;
	public Integer sellerId;
	public Integer buyerId;
	public String subject;
	public String body;// 描述
	public Integer orderAmount;// 订单总金额 ，以分为单位
	public Integer freeAmount;
	public String payPrivateKey;
	public String partner;// 商户号
	public String notifyUrl;
	public Integer paymentType;// 1：在线支付，3：COD支付
	public String payStatus;// 支付状态， 0：成功，1：未确认，2：失败
	public String receiveAccount;// 商户邮箱
	public String receiveAccountName;// 商户名称
	/**
	 * payableAmount and postageAmount are Integer, so either may be null.
	 */
	public Integer payableAmount;
	public Integer postageAmount;
	public MSPayInfo() {
	}
}
