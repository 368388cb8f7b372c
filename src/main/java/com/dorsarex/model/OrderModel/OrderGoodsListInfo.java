/*
 * Order confirmation data for a shop: amounts, coupon, goods and logistics options, COD and
 * warning flags, check result, fees, schedules, delivery and payment info, and an IM contact.
 * hasIM guards each IM accessor, and an empty string is returned when no IM contact is present.
 */
package com.dorsarex.model.OrderModel;

import com.dorsarex.record.model.RecordBean;
import com.dorsarex.model.homePageModel.ShopIMInfoWrapper;
import com.dorsarex.pay.MSAllPayInfo;

import java.util.List;

public class OrderGoodsListInfo {

    public String orderId;
    public Integer goodsAmount;
    public Integer postageAmount;
    public Integer payableAmount;    // （除去各优惠之后的）实际支付额
    public Integer paidAmount;
    public Integer orderAmount;
    public Long shopId;
    public String shopName;
    public String contactPhone;
    public String alertTitle;
    public String alertDetail;
    public String openId;
    public String getOpenIdUrl;
    public String insuranceName;
    public Long sellerId;
    public Long buyerId;

    public CouponInfo couponInfo;

    public Integer couponCount;

    public List<OrderGoodsInfo> goodsList;

    public List<LogisticsInfo> logisticsList;

    public Boolean isCOD;

    public Boolean hasWarning;

    public Integer errGoodsNum;
    public Boolean isCashOnDelivery;

    public Boolean success;
    public String errMsg;
    public Integer checkCode;
    public ShopIMInfoWrapper contact;

    public OrderFee orderFee;

    public RecordBean shareTemp;

    public List<ShopScheduleInfo> scheduleList;

    public ShopDeliverInfo deliverInfo;

    public MSAllPayInfo payInfos;

    public PaymentInfo paymentInfo;

    public String insuranceDesc; //菜品销售证的描述

    public boolean safeStatus;

    public OrderGoodsListInfo() {
    }

    /**
     * Returns contact.userIm.username only when hasIM is true, otherwise an empty string.
     */
    public String getIMUsername() {
        if (hasIM()) {
            return contact.userIm.username;
        }

        return "";
    }

    /**
     * Treats a null contact as no IM and otherwise asks contact.hasIM.
     */
    public boolean hasIM() {
        return contact == null ? false : contact.hasIM();
    }

    /**
     * Delegates to contact.getNickName when hasIM is true, else returns an empty string.
     */
    public String getNickName() {
        if (hasIM()) {
            return contact.getNickName();
        }

        return "";
    }

    /**
     * Delegates to contact.getUserIcon when hasIM is true, else returns an empty string.
     */
    public String getUserIcon() {
        if (hasIM()) {
            return contact.getUserIcon();
        }

        return "";
    }



}
