/*
 * Maps the codes of an application's processing status to constants. Any code without a match
 * falls back to STATUS_NONE.
 */
package com.dorsarex.enums;

/**
 * 申请处理状态
 *
 */

public enum ApplyStatus {
    STATUS_NONE(-1),
    STATUS_NEW(0),
    STATUS_FINISH(1),
    STATUS_PROCESSING(2),
    STATUS_REVOKE(3);

    private Integer code;

    ApplyStatus(Integer code) {
        this.code = code;
    }

    /**
     * For example, fromCode(2) returns STATUS_PROCESSING, and fromCode(9) returns STATUS_NONE.
     */
    public static ApplyStatus fromCode(int code) {
        for (ApplyStatus status : ApplyStatus.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return STATUS_NONE;
    }
}
