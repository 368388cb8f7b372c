/*
 * Pairs a goods id with its favorite count; either may be null.
 */
package com.dorsarex.model.homePageModel;

/**
 * 商品的收藏数
 */
public class GoodsfavorNumInfo {
    public Long goodsId;
    public Integer favoriteNum;

    public GoodsfavorNumInfo() {
    }
}
