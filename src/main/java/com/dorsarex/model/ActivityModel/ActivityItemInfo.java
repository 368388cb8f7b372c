/*
 * Summarizes one activity goods entry for a list row: activity kind, state, review status and
 * comment, time window, goods, gift or price details and remaining quantity. Every numeric field
 * is boxed and may be null.
 */
package com.dorsarex.model.ActivityModel;

/**
 * 活动列表的一项: a goods item in an activity.
 */
public class ActivityItemInfo {
    public Long activityGoodsId;
    public String activityName;
    public Integer hostType;
    public Integer activityType;
    public Integer activityStatus;
    public Integer auditStatus;
    public String auditComment;
    public String startTime;
    public String endTime;
    public GoodsInfo goodsInfo;
    public ActivityDetail activityDetail;
    public Integer limitTotal;
    public Integer remainingTotal;

    public ActivityItemInfo() {
    }
}
