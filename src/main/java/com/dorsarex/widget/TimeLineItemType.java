/*
 * Where a time-line row sits: first, in between, or finished.
 */
package com.dorsarex.widget;

public enum TimeLineItemType {
    FIRST_ITEM, NORMAL_ITEM, FINISH_ITEM
}
