package com.dorsarex.enums;

/**
 * @Title: SmsScene
 * @Description: 短信支持场景
 */

public enum SmsScene {
    /** 默认 */
    STATUS_NONE(-1),
    /** 注册 */
    TYPE_REGISTER(1),
    /** 找回密码 */
    TYPE_FIND_PASSWORD(2),
    /** 原手机号验证 */
    TYPE_CHANGE_TEL_OLD(3),
    /** 更换手机号 */
    TYPE_CHANGE_TEL_NEW(4),
    /** 领取优惠券 */
    TYPE_GET_COUPON(5),
    /** H5注册页面 */
    SMS_REGISTER_H5(6),
    /** 短信登录 */
    SMS_LOGIN(7),
    /** 第三方账户设置密码 */
    SMS_SET_PASSWORD(8);

    /**
     * Codes run 1 to 8; -1 is only the local default, and no fromCode exists.
     */
    private Integer code;

    SmsScene(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return this.code;
    }
}
