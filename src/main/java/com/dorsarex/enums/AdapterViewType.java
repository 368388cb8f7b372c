/*
 * Lists the RecyclerView adapter view types. Each carries a fixed int code that only the
 * constructor sets.
 */
package com.dorsarex.enums;

/**
 * 用在recyclerView.Adapter
 */

public enum AdapterViewType {
    STATUS_NONE(-1),
    /** 首页 */
    ADAPTER_HOME_TYPE(0),
    /** 分类 */
    ADAPTER_CATEGORY_TYPE(1),
    /** 收藏 */
    ADAPTER_FAVORITE_TYPE(2),
    /**专辑*/
    ADAPTER_ALBUM_TYPE(3),
    /**搜索：菜品*/
    ADAPTER_SEARCH_GOODS(4),
    /**
     * This lone semicolon ends the constant list after its trailing comma.
     */
    ;

    private int code;

    AdapterViewType(int code) {
        this.code = code;
    }

}
