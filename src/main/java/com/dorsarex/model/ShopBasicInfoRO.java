/*
 * Public-field holder for a shop's basic chef profile: name, career, shop id, pictures, gender,
 * nickname, hometown, description and phone.
 */
package com.dorsarex.model;

import java.util.List;

/**
 * 闪厨基本信息model类
 */
public class ShopBasicInfoRO {
    /** 闪厨名字 */
    public String chefName;

    public String chefCareer;

    public Long shop;

    /** 闪厨头像列表 */
    public List<RemoteImageItem> picList;

    /** 性别 */
    public Integer chefGender;

    /** 闪厨昵称 */
    public String chefNickname;

    public String chefHometown;

    public String desc;
    /** 厨师联系方式 */
    public String contactPhone;

}
