/*
 * Holds one page of shop evaluations and its counters; all are boxed, so any may be null.
 */
package com.dorsarex.model.homePageModel;

import java.util.List;

/**
 * One page of shop evaluations with server paging counters.
 */
public class ShopEvaListInfo {
    public List<ShopEvalInfo> resultList;
    public Integer totalPage;
    public Integer currentPage;
    public Integer totalItem;
    public Integer pageSize;

    public ShopEvaListInfo() {
    }
}
