/*
 * Holds one page of results and its counters; every field is boxed and may be null.
 */
package com.dorsarex.model.homePageModel;

import java.util.List;

/**
 * One page of goods with server paging counters.
 */
public class GoodsListInfo {
    public List<GoodsDetailInfo> resultList;
    public Integer totalPage;
    public Integer currentPage;
    public Integer totalItem;
    public Integer pageSize;

    public GoodsListInfo() {
    }
}
