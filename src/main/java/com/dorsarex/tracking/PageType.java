/*
 * Trackable pages, each with the path that trackPage writes into a content line's event id column;
 * code outside this package reads it through getPath, since the field is package-private.
 */
package com.dorsarex.tracking;

/**
 * 页面枚举类型
 */
public enum PageType {
    HOME_PAGE("homepage_foodlist"),

    SEARCH_LIST("food_search"),

    CATEGORY_HOME_PAGE("category_index"),

    CATEGORY_LIST("category_foodlist"),

    ALBUM("album_detail"),

    FAVORITE("favor_foodlist"),

    ORDER_DETAIL("order_detail"),

    ABOUT_CHEF("chef"),

    MENU("menu"),

    FOOD_DETAIL("food_detail"),

    CREATE_ORDER("order"),

    CREATE_ORDER_SUCCESS("create_order_suc"),

    PAY_SUCCESS("pay_suc"),

    COUPON("coupon");

    PageType(String path) {
        this.path = path;
    }

    String path;

    public String getPath() {
        return path;
    }
}
