/*
 * Declares no fields; only a no-argument constructor, so instances carry no data.
 */
package com.dorsarex.model.OrderModel;

/**
 * 物流地址
 */
public class LogisticAddressListInfo {

    public LogisticAddressListInfo() {
    }
}
