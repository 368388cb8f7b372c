/*
 * Shop summary for display, holding score, status text, ads and notices.
 */
package com.dorsarex.model;

import java.util.List;

public class ShopBrief {
    public String shopName;
    public String chefIcon;
    public double shopScore;
    public int bgStatus;//1-审核通过
    public List<AdInfo> adList;
    public List<NoticeInfo> platformNotices;
    public String shopStatusDesc;
    public boolean showShopStatusDesc ;

    /**
     * 店铺是否通过审核
     * @return 店铺是否通过认证
     */
    public boolean isShopAudited() {
        // Only status code 1 counts as audited; any other value returns false.
        return bgStatus == 1;
    }
}
