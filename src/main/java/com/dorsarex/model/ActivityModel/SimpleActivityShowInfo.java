/*
 * A boxed key paired with display text; key stays null when unset.
 */
package com.dorsarex.model.ActivityModel;

/**
 * 订单上的活动标签: key is the tag kind, value its text.
 */
public class SimpleActivityShowInfo {
    public Integer key;
    public String value;

    public SimpleActivityShowInfo() {
    }
}
