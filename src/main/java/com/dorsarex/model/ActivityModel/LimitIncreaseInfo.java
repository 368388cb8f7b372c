/*
 * Declares no fields; instances carry nothing beyond their type.
 */
package com.dorsarex.model.ActivityModel;

/**
 * 增加活动限量的结果
 */
public class LimitIncreaseInfo {

    public LimitIncreaseInfo() {
    }
}
