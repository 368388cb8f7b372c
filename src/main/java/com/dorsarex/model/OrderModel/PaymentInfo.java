package com.dorsarex.model.OrderModel;

import com.dorsarex.model.BankAccountBO;

import java.util.List;

/**
 * Description: 订单支付信息
 */
public class PaymentInfo {

    /**
     * 订单支付状态
     * 1- 未支付
     * 2- 已支付
     * 3- 等待确认（针对线下汇款订单暂时的状态）
     */
    public String payStatus;

    /**
     * 订单ID
     */
    public String orderId;

    /**
     * support callback url when pay success
     */
    public String notifyUrl;

    /**
     * 订单商品总金额（分，整形，如果没有线上支付，但是有部分现金账户支付, 该金额为0）
     */
    public Integer orderAmount;

    /**
     * 运费金额（分，整形）
     */
    public Integer postageAmount;

    /**
     * 实付金额（分，整形）
     */
    public Integer paidAmount;

    /**
     * 需线上支付的金额(分，整形,如果没有线上支付, 该金额为0）
     */
    public Integer payableAmount;

    /**
     * 订单支付类型
     * <p/>
     * 1 - 支付宝app支付
     * 2 - 微信支付
     * 3 - 银联支付
     */
    public Integer paymentType;

    /**
     * 是否免费
     * 0- 不支持（免费）
     * 1- 支持（收费）
     * 2- 不支持（安全）
     */
    public Integer freeAmount;
    /**
     * 调起外部付款的秘钥（tn）
     */
    public String fundSn;
    /**
     * 支付返回串
     */
    public String payCode;
    /**
     * All amounts above are in fen; for example 1250 is 12.50 yuan. buyerId and sellerId are
     * Integer here, but sellerId is a String in UpdateOrderResultInfo, so convert when copying.
     */
    public Integer buyerId;

    public String partner;
    public Integer sellerId;
    /*线下汇款的收款银行*/
    public String receiveAccountName;
    /*线下汇款的收款账号*/
    public String receiveAccount;
    public String accountName;
    /**
     * 服务器返回的银行账号列表
     */
    public List<BankAccountBO> accountBOs;
}
