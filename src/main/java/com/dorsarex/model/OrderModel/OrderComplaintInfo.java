package com.dorsarex.model.OrderModel;

/**
 * Complaint state for an order; status is display text while statusInt holds the numeric code.
 */
public class OrderComplaintInfo {
    public Long complaintId;//投诉id
    public String updateTime;//最后处理时间
    public Integer type;//投诉类型,1商品质量有问题,2不新鲜,3卫生问题,4漏发,5不想要了,6不是我的拍错了,7商家问题,8物流,9其它
    public String status;//投诉状态
    public Integer statusInt;//0：待处理  1：跟商家沟通中  2：商家已解决 3.平台介入中  4：平台已处理
    public String orderId;//订单ID
    public String content;//客服记录回复
    public boolean success;


	public OrderComplaintInfo() {
	}
}
