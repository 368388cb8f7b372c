/*
 * Fee breakdown returned for an order; each amount is a nullable Integer, and message carries any
 * accompanying text.
 */
package com.dorsarex.model.OrderModel;

public class OrderFee {
    public Integer goodsAmount;    // 商品总额
    public Integer deliveryDistance;    // 配送距离
    public Integer logisticsAmount;    // 物流费
    public Integer discountAmount;    // 优惠
    public Integer payableAmount;    // 应付总价
    public Integer totalAmount;    // 总价
    public String message;

    public OrderFee() {
    }

}
