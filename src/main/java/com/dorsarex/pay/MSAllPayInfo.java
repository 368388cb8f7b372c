/*
 * Public-field holder; platformType is boxed and may be null, and both channel pay infos can be
 * set at the same time.
 */
package com.dorsarex.pay;

import com.dorsarex.model.OrderModel.MSPayInfo;

/**
 * 订单的支付信息: the channel chosen (PaymentChannel code, 1 Alipay, 2 WeChat) and the pay data
 * of each channel.
 */
public class MSAllPayInfo {
	public Integer platformType;
	public MSPayInfo alipayInfoBo;
	public MSPayInfo wechatPayInfoBO;

	public MSAllPayInfo() {
	}
}
