package com.dorsarex.enums;

/**
 * @Title: SwitchState
 * @Description: 开关状态
 */

public enum  SwitchState {
    /** 默认 */
    STATUS_NONE(-1),
    /** 不具备功能条件 */
    NOT_SUPPORT(1),
    /** 功能关闭 */
    DISABLE(2),
    /** 功能开启 */
    ENABLE(3);

    /**
     * No fromCode exists here; codes run 1 to 3, with -1 as the local default.
     */
    private Integer code;

    SwitchState(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return this.code;
    }
}
