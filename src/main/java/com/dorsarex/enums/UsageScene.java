/*
 * Maps usage codes to usage purposes, either eating or buying gifts.
 */
package com.dorsarex.enums;

/**
 * @Title: UsageScene
 * @Description: 使用场景
 */

public enum UsageScene {
    /** 默认 */
    STATUS_NONE(-1),
    /**用于吃饭*/
    FOR_EAT(1),
    /**用于买礼品*/
    FOR_BUY_GIFTS(2);

    private Integer code;

    UsageScene(Integer code) {
        this.code = code;
    }

    /**
     * The Integer from getCode unboxes against the int parameter before comparing. Codes other
     * than -1, 1 and 2 give STATUS_NONE.
     */
    public static UsageScene fromCode(int code) {
        for (UsageScene status : UsageScene.values()) {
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
