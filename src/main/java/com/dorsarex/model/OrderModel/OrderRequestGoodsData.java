/*
 * One goods line in an order submission: id, count, price, tasting count, activity goods id and
 * type, and foretastePrice.
 */
package com.dorsarex.model.OrderModel;

public class OrderRequestGoodsData {
    public Long goodsId;    // 菜品的ID
    public Integer count;    // 数量
    public Integer price;        // 价格
    public Integer giveawayCount; // 试吃数量(默认为0)
    public Long activityGoodsId;//活动菜品id
    public Integer activityType; //活动类型
    public Integer foretastePrice;


    public OrderRequestGoodsData() {
    }
}
