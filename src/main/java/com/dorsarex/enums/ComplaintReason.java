/*
 * Lists complaint reasons with codes 0 through 5, plus STATUS_NONE.
 */
package com.dorsarex.enums;

/**
 * @Title: ComplaintReason
 * @Description: 举报原因
 */

public enum  ComplaintReason {
    /** 默认 */
    STATUS_NONE(-1),
    /** 逾期未发货 */
    LOGISTICS_OVERTIME(0),
    /** 缺货、漏发商品 */
    WRONG_QUANTITY(1),
    /** 与描述不符 */
    UNMATCH_DESCRIPTION(2),
    /** 质量问题 */
    BAD_QUALITY(3),
    /** 服务效果差 */
    POOR_SERVICE(4),
    /** 其他 */
    OTHER(5);

    /**
     * The six labels line up by position with codes 0 through 5. For example, index 3 is
     * BAD_QUALITY's label.
     */
    private static String[] labels = new String[] {"逾期未发货", "少发漏发","与描述不符","过期或变质","服务态度不好","其他"};

    private Integer code;

    public static String[] getLabels() {
        return ComplaintReason.labels;
    }

    ComplaintReason(Integer code) {
        this.code = code;
    }

}
