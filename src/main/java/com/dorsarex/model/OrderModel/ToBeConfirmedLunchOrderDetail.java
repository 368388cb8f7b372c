/*
 * Pairs a lunch order detail awaiting confirmation with an int count.
 */
package com.dorsarex.model.OrderModel;

/**
 * Description: 待确认的订单详情
 */
public class ToBeConfirmedLunchOrderDetail {

    public LunchOrderDetail orderDetailBO;
    public int count;
}
