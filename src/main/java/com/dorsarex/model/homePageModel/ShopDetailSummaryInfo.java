/*
 * Summarizes a shop for its listing page: categories, distance, scores, minimum delivery amount,
 * notice, service range and open flags, chef profile and IM contact, with the same null-guarded IM
 * getters as the detail classes.
 */
package com.dorsarex.model.homePageModel;

import com.dorsarex.record.model.RecordBean;
import com.dorsarex.model.Address;
import com.dorsarex.model.ChefModel.ChefTagInfo;

import java.util.List;

public class ShopDetailSummaryInfo {

    public Long shopId;
    public String shopName;
    public List<GoodsCategory> categories;
    /**
     * 距离
     */
    public String distance;

    public String mainPicUrl;
    public Integer serviceScore;
    public Integer saleCount;
    public Integer minDeliverAmount;
    public String shopNotice;
    public ShopIMInfoWrapper contact;
    public boolean safeStatus;

    public String contactPhone;
    /**
     * 位置
     */
    public Address addr;
    public Integer sellerId;
    /**
     * 配送距离
     */
    public Integer nearbyRange;

    /**
     * 卖家能提供服务
     */
    public Boolean isOpen;

    /**
     * Boxed flags such as isOpen and isInRange stay null unless they are set.
     */
    public Boolean isInRange;

    public String chefIcon;

    /**
     * 分享模版数据
     */
    public RecordBean shareTemp;

    /**
     * 厨师姓名
     */
    public String chefName;
    /**
     * 厨师标签信息
     */
    public ChefTagInfo chefTagBo;
    public Integer chefGender;
    public String chefNickName;
    public String hometown;

    public Integer flavorScore;

    /**
     * Calls hasIM first, so a null contact, a null or inactive userIm, or an empty username each
     * yields an empty string instead of a NullPointerException.
     */
    public String getIMUsername() {
        return hasIM() ? contact.userIm.username : "";
    }

    public boolean hasIM() {
        return contact == null ? false : contact.hasIM();
    }
}
