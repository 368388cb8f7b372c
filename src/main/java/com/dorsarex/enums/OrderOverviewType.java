/*
 * Lists the order overview statistics kinds, each with an int code from 1 to 9 and a display
 * label. Both values can be read back through getters.
 */
package com.dorsarex.enums;

/**
 * 类描述：订单概览统计类型
 */
public enum OrderOverviewType {
    TO_DO_TODAY(1,"今日待做"),
    COMPLETED_TODAY(2,"今日完成"),
    REFUSE_TODAY(3,"今日拒单"),
    REFUND_TODAY(4,"今日退款"),
    COMPLETED(5,"已完成"),
    REFUSED(6,"拒单"),
    REFUNDING(7,"退款中"),
    REFUND(8,"已退款"),
    TOMORROW(9,"明日预定"),
    /**
     * This semicolon ends the constants after the trailing comma.
     */
    ;

    private int code;
    private String label;

    OrderOverviewType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
