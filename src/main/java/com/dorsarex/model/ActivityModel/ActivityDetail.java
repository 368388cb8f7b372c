/*
 * Holds per-goods activity settings; every field is boxed and stays null unless set, so the fields
 * of either kind may be left empty.
 */
package com.dorsarex.model.ActivityModel;

/**
 * 活动内容: the giveaway of a buy-gift activity or the price of a foretaste one. Money is in fen.
 */
public class ActivityDetail {
    public Integer giveawayCondition;
    public String giveawayContent;
    public Integer giveawayValue;
    public Integer foretastePrice;

    public ActivityDetail() {
    }
}
