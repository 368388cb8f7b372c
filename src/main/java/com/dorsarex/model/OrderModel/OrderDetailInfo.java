/*
 * Full order detail for display: parties, status and refund state, amounts, goods, actions,
 * logistics, payment data, discounts, complaint and the IM contact. hasMoneyChange reports whether
 * the payable amount was changed. Each IM getter reads contact only after hasIM confirms an IM
 * contact, and returns an empty string otherwise.
 */
package com.dorsarex.model.OrderModel;

import com.dorsarex.model.homePageModel.ShopIMInfoWrapper;
import com.dorsarex.pay.MSAllPayInfo;

import java.util.List;

public class OrderDetailInfo {
    public String flowVersion;
    public String orderId;
    public String iconUrl;
    public String shopName;
    public String remark;
    public String buyerName;

    //买家ID
    public Long buyerId;

    public Long sellerId;

    //店铺ID
    public Long shopId;

    public String buyerPhone;

    public String buyerMessage;

    public String arrivePeriod;

    public String status;

    // 售后状态
    public String quitStatus;

    //状态名字
    public String statusName;

    public String statusTip;

    public Integer payableAmount;

    public Integer postageAmount;

    public Integer deliveryDistance;

    //配送时间
    public String deliveryPeriod;

    public Integer goodsCount;

    public String createTime;

    public Boolean isComplaint;

    public List<OrderDetailGoodsInfo> goodsList;

    public List<OrderActionInfo> actions;

    public Integer paidAmount;

    public OrderDetailLogisticInfo orderLogistic;

    public Boolean isSellerSend;

    //操作的时间
    public String orderQuitApplyTime;

    //商品金额
    public Integer orderAmount;

    //拒绝原因
    public String rejectReason;

    public MSAllPayInfo payInfos;

    public PaymentInfo paymentInfo;

    public Integer refundStatus;

    public Integer payType; // 1：在线支付，3：COD支付

    public String payStatus;

    public List<FundReductionsInfo> fundReductions;

    public String insuranceName; //菜品销售证
    public String insuranceDesc;

    public Integer originalCost;//商品原价
    public Integer originalPayableAmount;//修改前支付的金额
    /**
     * True only when originalPayableAmount is set and above zero; for example null or 0 gives
     * false, and 1500 gives true.
     */
    public boolean hasMoneyChange() {
        return originalPayableAmount != null && originalPayableAmount.intValue() > 0;
    }

    public Integer postagePayFee;

    public String shopPhone;

    public OrderComplaintInfo orderComplaintBO;

    public boolean changeIsPayable;

    public ShopIMInfoWrapper contact;

    public boolean safeStatus;

    /**
     * Returns contact.userIm.username only when hasIM is true; with no IM contact, it returns ""
     * rather than touching contact.
     */
    public String getIMUsername() {
        if (hasIM()) {
            return contact.userIm.username;
        }

        return "";
    }

    /**
     * A null contact counts as no IM; otherwise contact.hasIM decides.
     */
    public boolean hasIM() {
        return contact == null ? false : contact.hasIM();
    }

    /**
     * Same guard as getIMUsername, delegating to contact.getNickName.
     */
    public String getNickName() {
        if (hasIM()) {
            return contact.getNickName();
        }

        return "";
    }

    /**
     * Same guard again, delegating to contact.getUserIcon.
     */
    public String getUserIcon() {
        if (hasIM()) {
            return contact.getUserIcon();
        }

        return "";
    }

    public OrderDetailInfo() {

    }
}
