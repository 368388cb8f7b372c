/*
 * Lists the kinds of items on the home page (goods, shop, album, banner, keywords, middle goods).
 * Each kind looks up by its int code.
 */
package com.dorsarex.enums;

/**
 *首页item元素类型
 *
 */

public enum HomeItemType {
    /** 默认 */
    STATUS_NONE(-1),
    /** 商品 */
    ITEM_GOODS(1),
    /** 店铺 */
    ITEM_SHOP(2),
    /** 专辑 */
    ITEM_ALBUM(3),
    /** 轮播Banner */
    ITEM_BANNER(4),
    /** 关键字 */
    ITEM_KEYWORDS(5),
    /**中部推荐菜品*/
    ITEM_GOODS_MIDDLE(6);


    private Integer code;

    HomeItemType(Integer code) {
        this.code = code;
    }

    /**
     * A linear scan over values(). Any code outside -1 and 1 to 6 returns STATUS_NONE.
     */
    public static HomeItemType fromCode(int code) {
        for (HomeItemType status : HomeItemType.values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return STATUS_NONE;
    }

    public Integer getCode() {
        return this.code;
    }

}
