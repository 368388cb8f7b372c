/*
 * resultList holds only this page's items; the boxed counters describe the whole result set and
 * stay null when unset.
 */
package com.dorsarex.model.ActivityModel;

import java.util.List;

/**
 * One page of the shop's activity goods with server paging counters.
 */
public class ActivityGoodsListInfo {
    public List<ActivityItemInfo> resultList;
    public Integer totalPage;
    public Integer currentPage;
    public Integer totalItem;
    public Integer pageSize;

    public ActivityGoodsListInfo() {
    }
}
