package com.dorsarex.model.homePageModel;

import java.util.List;

public class HomeGoodsInfo {

    public String type;//goods 商品, shop 店铺, channel 频道
    /**
     * Boxed; unboxing a missing itemType throws, so check null before comparing with the codes.
     */
    public Integer itemType;//商品类型 getspu是0x2，历史市场商品是0x1，客户端配置0x0
    public GoodsDetailInfo goodsItem;
    public List<ChannelItemInfo> channelItem;
    public AlbumDetailInfo albumItem;
    public BannerInfo bannerItem;
    public List<KeywordsInfo> keywordsItem;//搜索框热词
}
