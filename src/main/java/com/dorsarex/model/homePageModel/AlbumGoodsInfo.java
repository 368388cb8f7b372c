/*
 * Public-field holder; price and favoriteNum are boxed and may be null, while the two primitive
 * fields default to 0 and false.
 */
package com.dorsarex.model.homePageModel;

import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;

import java.util.List;

/**
 * 专辑中的一个菜式. shopId, shopGoodsIndex and isShopLastGoods are filled in by the adapter.
 */
public class AlbumGoodsInfo {
    public Long goodsId;
    public String goodsName;
    public Integer price;
    public Integer favoriteNum;
    public List<GoodsPhotoInfo> picList;
    public ActivityGoodsShowInfo activityGoodsVO;
    public String commentTitle;
    public String commentContent;

    /**
     * Until these three are filled, a new instance reads as index 0 and not the last goods of its
     * shop.
     */
    public Long shopId;
    public int shopGoodsIndex;
    public boolean isShopLastGoods;

    public AlbumGoodsInfo() {
    }
}
