/*
 * Holds a single public string, null until assigned after no-argument construction.
 */
package com.dorsarex.model.OrderModel;

/**
 * 可选的送达时段
 */
public class TimePeriods {
    public String arrivePeriod;

    public TimePeriods() {
    }
}
