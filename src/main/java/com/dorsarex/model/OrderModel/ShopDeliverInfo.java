/*
 * Has no fields and only a no-argument constructor, so it carries nothing.
 */
package com.dorsarex.model.OrderModel;

/**
 * 店铺配送信息
 */
public class ShopDeliverInfo {

    public ShopDeliverInfo() {
    }
}
