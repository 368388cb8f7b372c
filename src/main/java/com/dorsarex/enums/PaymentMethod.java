/*
 * Lists payment methods and holds a label table.
 */
package com.dorsarex.enums;

/**
 * @Title: PaymentMethod
 * @Description: 支付方式
 */

public enum  PaymentMethod {
    /** 默认 */
    STATUS_NONE(-1),
    /** 线上支付 */
    PRE_PAY,
    /** 货到付款 */
    CASH_ONDELIVERY;

    private final static String[] labels = new String[]{"预付","货到付款"};

    /**
     * PRE_PAY and CASH_ONDELIVERY use the empty constructor, so both keep this default code of 0.
     */
    private Integer code = 0;

    PaymentMethod() {
    }

    PaymentMethod(Integer code) {
        this.code = code;
    }

    /**
     * Since both share code 0, fromCode(0) returns PRE_PAY, the first in declaration order. -1
     * returns STATUS_NONE, and any other code returns CASH_ONDELIVERY.
     */
    public static PaymentMethod fromCode(int code) {
        for (PaymentMethod channel : PaymentMethod.values()) {
            if (channel.code == code) {
                return channel;
            }
        }
        return CASH_ONDELIVERY;
    }

    /**
     * Indexes labels directly by the given code. Only 0 and 1 give a label, and other values give
     * null.
     */
    public static String getLabel(int code){
        if(code>=0 && code < labels.length){
            return labels[code];
        }else{
            return null;
        }
    }
}
