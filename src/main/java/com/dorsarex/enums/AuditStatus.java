/*
 * Maps audit codes to audit states and gives each state a display text. Both a pending and a
 * second-review state show the same waiting text.
 */
package com.dorsarex.enums;

/**
 * @Title: AuditStatus
 * @Description: 审核状态
 */

public enum  AuditStatus {
    /** 默认 */
    STATUS_NONE(-1),
    /** 待审核 */
    AUDITING(1),
    /** 审核通过 */
    AUDITED(2),
    /**待复审*/
    AUDIT_TWICE(3),
    /**拒审*/
    AUDIT_REJECT(4);

    private Integer code;

    AuditStatus(Integer code) {
        this.code = code;
    }

    /**
     * The int parameter unboxes getCode() before ==, so values compare rather than references.
     * Unmatched codes return STATUS_NONE.
     */
    public static AuditStatus fromCode(int code) {
        for (AuditStatus status : AuditStatus.values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return STATUS_NONE;
    }

    public Integer getCode() {
        return this.code;
    }

    /**
     * Builds the text by switching on the code. STATUS_NONE's -1 matches no case, so it keeps the
     * initial pending text.
     */
    public String getStatusText(){
        String status="待审核";
        switch (code) {
            case 1:
                status = "待审核";
                break;
            case 2:
                status = "审核通过";
                break;
            // AUDIT_TWICE deliberately shares the pending text with AUDITING.
            case 3:
                status = "待审核";
                break;
            case 4:
                status = "审核退回";
            default:
                break;
        }
        return status;
    }
}
