/*
 * Carries one server value, a nullable count of activities open for sign-up.
 */
package com.dorsarex.model.ActivityModel;

/**
 * 活动配置
 */
public class ActivityConfig {
    /** 可报名的平台活动数 */
    public Integer platformActivityCount;

    public ActivityConfig() {
    }
}
