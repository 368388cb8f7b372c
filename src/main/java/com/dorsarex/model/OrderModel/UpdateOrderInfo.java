/*
 * Public-field request holder whose three-argument constructor fills orderId, userType and action
 * and leaves everything else at its default. That means null for the strings and boxed Integers,
 * and false for the primitive ignoreWarn. A boxed field such as rejectType or newPayableAmount can
 * therefore still be null when the request is sent.
 */
package com.dorsarex.model.OrderModel;

/**
 * 订单操作请求: ApiClient.updateOrder sends every field. Money is in fen.
 */
public class UpdateOrderInfo {
    public String orderId;
    public Integer userType;
    public String action;
    public String password;
    /** 忽略提示, 再次提交 */
    public boolean ignoreWarn;
    public String remark;
    /** 发货: 物流公司 */
    public String channel;
    /** 发货: 运单号 */
    public String trackingNo;
    /** 拒单 */
    public Integer rejectType;
    public String rejectReason;
    /** 退款 */
    public String orderQuitReason;
    public String orderQuitReasonDescription;
    public Integer orderQuitAmount;
    public String picIds;
    /** 改价后的应付金额 */
    public Integer newPayableAmount;

    public UpdateOrderInfo() {
    }

    public UpdateOrderInfo(String orderId, Integer userType, String action) {
        this.orderId = orderId;
        this.userType = userType;
        this.action = action;
    }
}
