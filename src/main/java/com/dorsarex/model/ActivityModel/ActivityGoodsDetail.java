/*
 * Combines one goods item's activity entry: ids, the activity definition and type, time window,
 * goods, delivery options, gift or price details and quantity limits. limitOrNot is a primitive
 * and defaults to false; the other counts are boxed and default to null.
 */
package com.dorsarex.model.ActivityModel;

/**
 * 一个菜式参加活动的详情, read from and sent back to the server.
 */
public class ActivityGoodsDetail extends SimpleResponse {
    public Long activityGoodsId;
    public Long activityDefinitionId;
    public ActivityDefinition activityDefinition;
    public Integer hostType;
    public Integer activityType;
    public String activityName;
    public String startTime;
    public String endTime;
    public GoodsInfo goodsInfo;
    public ActivityLogistics activityLogistics;
    public ActivityDetail activityDetail;
    public boolean limitOrNot;
    public Integer limitTotal;
    public Integer remainingTotal;
    public Integer limitEveryone;

    public ActivityGoodsDetail() {
    }
}
