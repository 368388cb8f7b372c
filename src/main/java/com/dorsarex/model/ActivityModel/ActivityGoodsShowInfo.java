/*
 * Public-field holder for one activity shown on a goods item, with no behaviour: texts, a price,
 * status codes, limit counts, logistics and gift details are set and read directly by other code.
 */
package com.dorsarex.model.ActivityModel;

public class ActivityGoodsShowInfo {
    public Long activityGoodsId;
    public String activityName;
    public String activityTag;//美豆采购文案
    public String activityWhiteTag;//活动标签
    /**
     * Boxed, so it can be null; unboxing it into an int without a check throws.
     */
    public Integer foretastePrice;
    public Long activityLogisticsId;
    public String activityDetailsUrl;
    public Integer auditStatus;
    public Integer applicationStatus;
    public Integer activityStatus;
    public Integer activityType;
    public String activityTime;
    public String activityTips;
    public Integer limitEveryone;
    public Integer limitTotal;
    public Integer remainingTotal;
    public Integer ableBuyNubmer;
    public Boolean limitOrNot;//判断是否有限购
    public String activityLogisticsTypeStr;
    public String presenterStr;
    public Integer hostType;
    public Integer giveawayValue;
    public Integer giveawayCondition;
    public String giveawayContent;
    public Integer giveawayCount;

    public String activityDescription;
}
