/*
 * Shop summary used by goods detail and search items: id, name, chef icon and nickname, distance,
 * address, city, phone, chef tag and hometown.
 */
package com.dorsarex.model.homePageModel;

import com.dorsarex.model.Address;
import com.dorsarex.model.ChefModel.ChefTagInfo;

public class ShopBo {

    public long shopId;
    public String shopName;
    public String chefIcon;
    public String distance;
    public Address addr;
    public String shopCity;
    public String contactPhone;
    public String chefNickname;
    /**
     * 厨师标签信息
     */
    public ChefTagInfo chefTagBo;
    public String homeTown;
}
