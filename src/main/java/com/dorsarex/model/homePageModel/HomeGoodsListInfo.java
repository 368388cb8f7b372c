/*
 * Holds one page of results plus its paging counters; all are boxed and start null.
 */
package com.dorsarex.model.homePageModel;

import java.util.List;

/**
 * One page of home or category goods with server paging counters.
 */
public class HomeGoodsListInfo {
    public List<HomeGoodsInfo> resultList;
    public Integer totalPage;
    public Integer currentPage;
    public Integer totalItem;
    public Integer pageSize;

    public HomeGoodsListInfo() {
    }
}
