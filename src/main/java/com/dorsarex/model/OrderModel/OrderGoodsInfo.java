/*
 * Cart goods entry extended for order confirmation with a picture, purchase limits, check result,
 * supported delivery types, stock, reserve type and status.
 */
package com.dorsarex.model.OrderModel;

import com.dorsarex.model.homePageModel.ShopCarInfo;

public class OrderGoodsInfo extends ShopCarInfo {
    public String mainPic;

    public Integer count;  // 产品可以购买的最大数量

    public Integer dayLimit; // 限购额度
    public Integer limitCount; // 剩余额度

    public String errMsg;
    public Integer checkCode;

    public String logisticsBinaryTypes;//目前支持的配送方式


    public Integer goodsStock;//商品库存
    public Integer goodsStatus;//商品状态isCustomGoods
    public Integer reserveType;//是否可以预定
    public Integer status; // 商品状态， 中通过商品ID获取


    public OrderGoodsInfo() {
    }

}
