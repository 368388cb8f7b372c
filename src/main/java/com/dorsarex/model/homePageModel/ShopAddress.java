/*
 * getTotalAddress returns the inherited getDetails value unchanged and adds no fields of its own.
 */
package com.dorsarex.model.homePageModel;

import com.dorsarex.model.Address;

/**
 * 店铺地址
 */
public class ShopAddress extends Address {

    public ShopAddress() {
    }

    public String getTotalAddress() {
        return getDetails();
    }
}
