/*
 * Holds data for a shop's detail page: name, contact, address, scores, chef profile, media, tags
 * and a share template. IM access goes through contact: hasIM is false when contact is null, and
 * getIMUsername returns an empty string unless hasIM is true.
 */
package com.dorsarex.model.homePageModel;

import com.dorsarex.record.model.RecordBean;
import com.dorsarex.model.ChefModel.ChefTagInfo;
import com.dorsarex.model.ChefModel.ShopTagInfo;

import java.util.List;

public class ShopDetailInfo {

    public String shopName;
    public String contactPhone;
    public ShopAddress addr;
    public Integer serviceScore;
    public Integer saleCount;
    public String shopDesc;
    public String chefIcon;
    public String chefNickName;
    public String hometown;
    public Integer chefGender;
    public String videoUrl;
    public String createTime;
    public Boolean hasHealthCert;
    public Long sellerId;
    public List<ShopAttachmentPhotoInfo> picList;
    /**
     * 厨师标签信息
     */
    public ChefTagInfo chefTagBo;
    /**
     * 店铺标签信息
     */
    public ShopTagInfo shopTagBo;

    public ShopIMInfoWrapper contact;

    public boolean hasIM() {
        return contact == null ? false : contact.hasIM();
    }

    public String getIMUsername() {
        // Reads contact.userIm only after hasIM has confirmed that the account is present,
        // activated and has a username.
        return hasIM() ? contact.userIm.username : "";
    }


    /**
     * 分享模版数据
     */
    public RecordBean shareTemp;
}
