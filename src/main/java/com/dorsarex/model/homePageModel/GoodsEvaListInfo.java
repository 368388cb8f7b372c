/*
 * Holds one page of results plus the server's counters; all are boxed, so any of them may be null.
 */
package com.dorsarex.model.homePageModel;

import java.util.List;

/**
 * One page of goods evaluations with server paging counters.
 */
public class GoodsEvaListInfo {
    public List<EvaInfo> resultList;
    public Integer totalPage;
    public Integer currentPage;
    public Integer totalItem;
    public Integer pageSize;

    public GoodsEvaListInfo() {
    }
}
