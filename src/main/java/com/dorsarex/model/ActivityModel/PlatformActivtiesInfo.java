/*
 * Describes one platform activity in a list: id, name, description, details page, and its sign-up
 * state as a boxed code.
 */
package com.dorsarex.model.ActivityModel;

/**
 * 平台活动
 */
public class PlatformActivtiesInfo {
    public Long activityId;
    public String activityName;
    public String activityDescription;
    public String activityDetailsUrl;
    /** 报名状态 */
    public Integer applicationStatus;

    public PlatformActivtiesInfo() {
    }
}
