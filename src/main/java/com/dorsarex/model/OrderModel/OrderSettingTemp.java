/*
 * Wrapper that holds an OrderSetting in its data field.
 */
package com.dorsarex.model.OrderModel;

public class OrderSettingTemp {
    public OrderSetting data;

    public OrderSettingTemp() {
    }
}
