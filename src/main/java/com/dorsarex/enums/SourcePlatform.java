/*
 * Maps source codes to origin constants, either the platform or a shop.
 */
package com.dorsarex.enums;

/**
 * @Title: SourcePlatform
 * @Description: 平台来源
 */

public enum  SourcePlatform {
    /** 默认 */
    STATUS_NONE(-1),
    /** 平台 */
    PLATFORM(1),
    /** 商家 */
    SHOP(2);

    private Integer code;

    SourcePlatform(Integer code) {
        this.code = code;
    }

    /**
     * getCode is unboxed against the int parameter, so values compare rather than references.
     * Unmatched codes give STATUS_NONE.
     */
    public static SourcePlatform fromCode(int code) {
        for (SourcePlatform status : SourcePlatform.values()) {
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
