/*
 * resultList holds only this page's goods; the boxed counters describe the whole result set and
 * stay null when unset.
 */
package com.dorsarex.model.ActivityModel;

import java.util.List;

/**
 * One page of goods that may join an activity, with server paging counters.
 */
public class SelectGoodsListInfo {
    public List<GoodsInfo> resultList;
    public Integer totalPage;
    public Integer currentPage;
    public Integer totalItem;
    public Integer pageSize;

    public SelectGoodsListInfo() {
    }
}
