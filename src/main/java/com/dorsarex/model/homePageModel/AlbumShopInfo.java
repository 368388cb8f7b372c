/*
 * Public-field holder for one shop and its goods list, which stays null until it is set.
 */
package com.dorsarex.model.homePageModel;

import java.util.List;

/**
 * 专辑中的一个店铺 with its goods.
 */
public class AlbumShopInfo {
    public Long shopId;
    public String shopName;
    public String chefIcon;
    public String chefNickname;
    public String hometown;
    public String commentContent;
    public List<AlbumGoodsInfo> goodsList;

    public AlbumShopInfo() {
    }
}
