/*
 * Lists the stages of an activity, each with an int code and a display label. Looking up a code
 * with fromCode returns null when no stage matches.
 */
package com.dorsarex.enums;

/**
 * 活动状态
 *
 * 未开始，已预热，已开始，已结束
 */

public enum ActivityStatus {
    NONE(0, ""),
    WAIT(1, "未开始"),
    WARM_UP(2, "已预热"),
    BEGIN(3, "已开始"),
    END(4, "已结束");

    private int code;

    private String label;

    ActivityStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    /**
     * Unknown codes give null, not NONE, so callers must check the result before using it.
     */
    public static ActivityStatus fromCode(int code) {
        for (ActivityStatus status : ActivityStatus.values()) {
            if(status.getCode() == code){
                return status;
            }
        }

        return null;
    }
}
