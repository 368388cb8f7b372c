/*
 * Holds one switch per delivery mode; an unset boxed field is null, neither on nor off.
 */
package com.dorsarex.model.ActivityModel;

/**
 * 活动支持的配送方式: each 3 when on, 2 when off.
 */
public class ActivityLogistics {
    public Integer selfPick;
    public Integer nearby;
    public Integer cityExpress;
    public Integer countryExpress;

    public ActivityLogistics() {
    }
}
