/*
 * Wraps the server response after an order is changed: success flag and message, payment data in
 * two forms, ids, user type, and an alert title and detail for a warning.
 */
package com.dorsarex.model.OrderModel;

import com.dorsarex.pay.MSAllPayInfo;

/**
 * Description: 修改订单之后服务器响应信息的封装
 */
public class UpdateOrderResultInfo {
    public String successMsg;
    public String sellerId;
    public Boolean success;
    public PaymentInfo paymentInfo;
    public String action;
    public String orderId;
    public MSAllPayInfo payInfos;
    public String alertTitle;
    public String alertDetail;
    public Boolean hasWarning;
    public Integer userType;
}
