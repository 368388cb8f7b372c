/*
 * Public-field holder with only a no-argument constructor; every field is a reference type and
 * stays null until it is set.
 */
package com.dorsarex.model.homePageModel;

import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;

/**
 * What the shopping cart needs of a goods item. Price is in fen.
 */
public class ShopCarInfo {
    public Long goodsId;
    public String name;
    public Integer price;
    /** 单位说明 */
    public String unitComment;
    /** 参加的活动 */
    public ActivityGoodsShowInfo activityGoodsVO;

    public ShopCarInfo() {
    }
}
