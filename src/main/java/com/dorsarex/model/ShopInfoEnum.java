package com.dorsarex.model;

/**
 * 闪厨信息枚举值
 */
public enum ShopInfoEnum {
    /** 居住地 */
    SHOP_INFO_ENUM_HOME_TOWN,
    /** 性别 */
    SHOP_INFO_ENUM_GENDER,
    /** 电话号码 */
    SHOP_INFO_ENUM_CONTACT_PHONE,
    /** 店铺地址 */
    SHOP_INFO_ENUM_ADDRESS,
    /** 公告 */
    SHOP_INFO_ENUM_ANNOUNCEMENT,
    /** 闪厨昵称 */
    SHOP_INFO_ENUM_CHEFNICKNAME,
    /**职业*/
    SHOP_INFO_ENUM_CAREER;
}
