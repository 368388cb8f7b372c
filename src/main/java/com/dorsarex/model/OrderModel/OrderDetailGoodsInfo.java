/*
 * One goods line in an order detail: id, name, sub-order, count, discounted price, amount,
 * activity info, stock and status.
 */
package com.dorsarex.model.OrderModel;

import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;

public class OrderDetailGoodsInfo {
    public Long goodsId;
    public String name;
    public String subOrderId;
    public Integer count;
    public Integer price;//加了优惠的价格
    public Integer amount;
    public ActivityGoodsShowInfo activityGoodsVO;
    public Integer goodsStock;//商品库存
    public Integer goodsStatus;//商品状态isCustomGoods


    public OrderDetailGoodsInfo() {

    }
}
