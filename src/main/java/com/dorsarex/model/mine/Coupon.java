/*
 * Declares no fields and offers only a no-argument constructor.
 */
package com.dorsarex.model.mine;

/**
 * 优惠券提示
 */
public class Coupon {

    public Coupon() {
    }
}
