/*
 * Maps payment channel codes to channels, with -1 as STATUS_NONE.
 */
package com.dorsarex.enums;

/**
 * @Title: PaymentChannel
 * @Description: 支付渠道
 */

public enum PaymentChannel {
    /** 默认 */
    STATUS_NONE(-1),
    /** 支付宝  */
    ALIPAY(1),
    /** 微信  */
    WECHAT(2);

    private Integer code;

    PaymentChannel(Integer code) {
        this.code = code;
    }

    /**
     * getCode unboxes the Integer field into an int, so == compares values. Codes other than 1 and
     * 2 give STATUS_NONE.
     */
    public static PaymentChannel fromCode(int code) {
        for (PaymentChannel channel : PaymentChannel.values()) {
            if (channel.getCode() == code) {
                return channel;
            }
        }
        return STATUS_NONE;
    }

    public int getCode() {
        return this.code;
    }
}
