/*
 * Maps codes for a goods item's listing state (up, down, platform down) to constants.
 */
package com.dorsarex.enums;

/**
 * @Title: GoodsSaleStatus
 * @Description: 商品售卖状态
 */

public enum  GoodsSaleStatus {
    /** 默认 */
    STATUS_NONE(-1),
    /** 上架 */
    STATUS_UP(1),
    /** 下架 */
    STATUS_DOWN(2),
    /** 平台下架 */
    STATUS_PLATFORM_DOWN(3);

    private Integer code;

    GoodsSaleStatus(Integer code) {
        this.code = code;
    }

    /**
     * Comparing against an int parameter unboxes getCode(), so values are compared rather than
     * Integer references. Unmatched codes return STATUS_NONE.
     */
    public static GoodsSaleStatus fromCode(int code) {
        for (GoodsSaleStatus status : GoodsSaleStatus.values()) {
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
