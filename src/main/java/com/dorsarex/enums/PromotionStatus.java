/*
 * Lists promotion states from not published through enrolment open to closed. Each state has an
 * int code and a label.
 */
package com.dorsarex.enums;

/**
 * 推广状态
 *
 * 未发布，报名中，已截止
 */

public enum PromotionStatus {
    NONE(0, ""),
    NOT_PUBLISH(1, "未发布"),
    APPLICATION_IN(2, "报名"),
    APPLICATION_END(3, "已截止");

    private int code;

    private String label;

    PromotionStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Unknown codes give null, not NONE, so callers must check the result. For example,
     * fromCode(3) returns APPLICATION_END.
     */
    public static PromotionStatus fromCode(int code) {
        for (PromotionStatus status : PromotionStatus.values()) {
            if(status.code == code){
                return status;
            }
        }

        return null;
    }

    public String getLabel() {
        return label;
    }
}
