/*
 * Declares no fields; instances come only from the no-argument constructor.
 */
package com.dorsarex.model.setting;

/**
 * 营业时间
 */
public class BusinessSchedule {

    public BusinessSchedule() {
    }
}
