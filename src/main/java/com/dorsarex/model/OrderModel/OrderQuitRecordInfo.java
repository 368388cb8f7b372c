/*
 * Refund request record for an order: paid and refund amounts, creation time, reason, description,
 * pictures, log entries, user photo and available actions.
 */
package com.dorsarex.model.OrderModel;

import com.dorsarex.model.RemoteImageItem;

import java.util.List;

public class OrderQuitRecordInfo {
    public String orderId;
    public Integer paidAmount; //支付金额
    public String createTime;
    public String reason;
    public Integer amount; // 退款金额
    //订单退款说明
    public String description;
    //订单退款图片路径
    public List<RemoteImageItem> picList;
    //订单退款文案
    public List<OrderQuitRecordLog> orderQuitLoglist;
    //用户图片地址
    public String userPhoto;
    public List<OrderActionInfo> actions;

    public OrderQuitRecordInfo() {
    }

}
