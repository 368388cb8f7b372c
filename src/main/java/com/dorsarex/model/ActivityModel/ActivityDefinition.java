/*
 * Describes one platform activity: id, name, time window, details page, delivery options, and the
 * limits that buy-gift and foretaste entries must meet. Its numeric rules are boxed and default to
 * null, so an unset rule reads as null, not zero.
 */
package com.dorsarex.model.ActivityModel;

/**
 * 平台活动的定义: its rules and limits. Rates are fractions, prices in fen.
 */
public class ActivityDefinition extends SimpleResponse {
    public Long activityDefinitionId;
    public String activityName;
    public String startTime;
    public String endTime;
    public String activityDetailsUrl;
    public ActivityLogistics activityLogistics;
    /** 最少限量 */
    public Integer minLimitTotal;
    /** 买赠: 赠品条件 */
    public Integer giveawayCondition;
    /** 买赠: 赠品价值不低于菜价的比例 */
    public Float giveawayPriceRequirement;
    /** 尝鲜: 尝鲜价不高于菜价的折扣 */
    public Float lowestForetasteRebate;
    /** 尝鲜: 尝鲜价上限 */
    public Integer maxForetastePrice;

    public ActivityDefinition() {
    }
}
