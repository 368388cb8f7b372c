/*
 * Shop summary for the management home screen: identity, icon, address, status and whether
 * order-taking hours are open.
 */
package com.dorsarex.model.ChefModel;

public class ShopMgrHomeBO {
    public Long shopId;
    public String shopName;
    //店铺图标
    public String chefIcon;
    //店铺地址
    public String addr;
    //店铺状态
    public Integer bgStatus;
    // 接单时间段是否有效
    public boolean isOpen;

    public ShopMgrHomeBO() {
    }
}
