/*
 * Holds a warning flag and the alert text that goes with it.
 */
package com.dorsarex.model;

/**
 * 取消调度返回信息
 */
public class CancelDeliveryResult {

    public boolean hasWarning;

    public String alertDetail;
}
