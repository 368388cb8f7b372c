/*
 * Order row for list screens: order and shop identity, amounts, payment type, status text,
 * delivery and logistics fields, actions, complaint flag, pay data and activity tags.
 */
package com.dorsarex.model.OrderModel;

import com.dorsarex.model.ActivityModel.SimpleActivityShowInfo;
import com.dorsarex.pay.MSAllPayInfo;

import java.util.List;

public class OrderInfo {
    public String orderId;
    public String shopName;
    public String remark;
    public Integer payableAmount;//应付金额或实付金额
    //支付方式 0 ：货到付款  1：网银支付
    public Integer payType;
    public Integer postageAmount;    //邮费
    public Integer deliveryDistance;    //配送距离
    public String arrivePeriod;    //送达时间
    public String status;    //订单已经去过了的状态
    public String statusName;    //订单状态 文案
    public String createTime;
    public String deliveryPeriod;
    public String buyerName;
    public String buyerMessage;
    public String iconUrl;
    public Boolean logisticsStatus;
    public Integer paidAmount;
    public String logisticsTime;
    public Integer logisticsType;
    /**
     * buyerId is an Integer here, while sellerId and shopId are Long.
     */
    public Integer buyerId;
    public Long sellerId;
    public Long shopId;
    public String address;
    public Integer goodsCount;
    public Integer orderAmount;
    public List<OrderActionInfo> actions;
    public Boolean isComplaint;
    public String flowVersion;
    public Boolean payStatus;

    public MSAllPayInfo payInfos;

    public Integer originalPayableAmount;//修改前支付的金额
    /**
     * True only for a non-null originalPayableAmount above zero; for example null or 0 gives
     * false, and 800 gives true.
     */
    public boolean hasMoneyChange() {
        return originalPayableAmount != null && originalPayableAmount.intValue() > 0;
    }

    public List<SimpleActivityShowInfo> tags;

    public OrderInfo() {
    }
}
