/*
 * Holds full goods detail on top of the fields inherited from ShopCarInfo: photos, evaluations,
 * shop, stock, storage and delivery data, flags and IM contact. The getters derive display values
 * and fall back to an empty string: getMainPicUrl scans picList, the chef and shop getters read
 * shop, and the IM getters go through contact.
 */
package com.dorsarex.model.homePageModel;

import com.dorsarex.record.model.RecordBean;
import com.dorsarex.model.CategoryParentBO;

import java.util.List;

public class GoodsDetailInfo extends ShopCarInfo{

    public Long shopId;
    public Long sellerId;

    public List<GoodsPhotoInfo> picList;
    public Integer favoriteNum;
    public String desc;
    public Integer goodsTag;
    public EvaShowInfo evaShow;
    public Integer evaRecommendCount;
    public Integer evaScore;
    public List<EvaInfo> evaGoodsList;
    public ShopBo shop;
    public Integer inventory;
    public Integer status;
    public Integer showNum;
    public String goodsSettings;
    public String speciality;
    /**
     * 口味描述
     */
    public String flavor;

    /**
     * 制备方式
     */
    public String preparation;
    /**
     * 点赞的人
     */
    public List<GoodsFansInfo> lastFavorites;

    public ShopIMInfoWrapper contact;

    public boolean hasIM() {
        return contact == null ? false : contact.hasIM();
    }

    /**
     * hasIM has already checked contact and contact.userIm for null, so both can be dereferenced
     * here.
     */
    public String getIMUsername() {
        return hasIM() ? contact.userIm.username : "";
    }

    /**
     * 分享模版数据
     */
    public RecordBean shareTemp;

    public CategoryParentBO category;

    public int storagePeriod;

    public String storageType;

    public Integer soldCount;

    public String tasteMethod;

    public String ingredient;

    public Integer dayLimit;

    public String deliverShow;

    public boolean freePostage;

    public boolean safeStatus;

    /**
     * Returns the thumbnail URL, not the full-size url, of the first photo marked main; for
     * example, photos [not main, main] give the second photo's thumbUrl, and a null list or no
     * main photo gives an empty string.
     */
    public String getMainPicUrl() {
        String url = "";
        if (picList != null) {
            for (GoodsPhotoInfo info : picList) {
                if (info.isMain) {
                    url = info.thumbUrl;
                    break;
                }
            }
        }
        return url;
    }

    public String getChefIcon() {
        return shop == null ? "" : shop.chefIcon;
    }

    public String getChefNickName() {
        return shop == null ? "" : shop.chefNickname;
    }

    public String getDistance() {
        return shop == null ? "" : shop.distance;
    }

    public String getShopName() {
        return shop == null ? "" : shop.shopName;
    }
}
