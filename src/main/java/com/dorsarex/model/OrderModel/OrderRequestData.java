/*
 * Order submission payload: shop, goods lines, buyer message, arrival and delivery periods,
 * distance, logistics type and company, payable amount, warning override, pay channel and type,
 * simple flag and coupon serial numbers.
 */
package com.dorsarex.model.OrderModel;

import java.util.List;

public class OrderRequestData {
    public Long shopId;    // 店铺的ID
    public List<OrderRequestGoodsData> goodsList;

    public String buyerMessage;

    public String arrivePeriod;

    public String deliveryPeriod;

    public Integer deliveryDistance;//配送距离
    public Integer logisticsType;
    public Long logisticsId;//物流公司Id
    public Integer payableAmount;//应付金额
    public Boolean ignoreWarn;
    public Integer payChannel;//在线支付渠道  1 ：微信  2：支付宝
    public Boolean isSimple;
    public List<String> couponSnList;

    public Integer payType; // 1：在线支付，3：COD支付

    public OrderRequestData() {
    }
}
