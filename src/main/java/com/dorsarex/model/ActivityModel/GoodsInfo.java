/*
 * Describes a goods item for the activity screens: ids, name, thumbnail, price and unit text, plus
 * boxed counts that stay null when unset.
 */
package com.dorsarex.model.ActivityModel;

/**
 * 可参加活动的菜式. Price is in fen.
 */
public class GoodsInfo {
    public Long goodsId;
    public Long shopId;
    public String name;
    public String thumbUrl;
    public Integer price;
    public String unitComment;
    /** 每日限量 */
    public Integer dayLimit;
    /** 已参加的活动数 */
    public Integer joinActivityCount;

    public GoodsInfo() {
    }
}
