/*
 * One entry in a refund record's log: ids, status, rejection reason, operator photo and
 * timestamps.
 */
package com.dorsarex.model.OrderModel;

public class OrderQuitRecordLog {
    public Long id;
    public Long orderQuitRecordId;
    //订单退货的状态
    public String quitOrderStatus;
    public String rejectReason;
    //用户的图片路径
    public String operatorPhoto;
    //订单退货的创建时间
    public String createTime;
    public String updateTime;

    public OrderQuitRecordLog() {
    }

}
