/*
 * Carries only the id of the order whose dispatch state changed.
 */
package com.dorsarex.model;

/**
 * 配送状态变更
 */
public class DispatchStateChanged {
    public String orderId;
}
