/*
 * Coupon details: identity, title, face value, use condition, status, validity period, creation
 * time, link and type.
 */
package com.dorsarex.model.OrderModel;

import java.util.Date;

public class CouponInfo {
    public Integer couponId;
    public String couponSn;
    public String title;
    public Integer denomination;
    public Integer useCondition;// 使用条件，0 无条 1满100元减60元
    public Integer status;// 优惠券状态，0：未使用 1：已使用 2：无效
    /**
     * Validity runs from useStartTime to useEndTime.
     */
    public Date useStartTime;// 使用期限
    public Date useEndTime;
    public Date createTime;
    public String url;
    public Integer type;

    public CouponInfo() {
    }
}
