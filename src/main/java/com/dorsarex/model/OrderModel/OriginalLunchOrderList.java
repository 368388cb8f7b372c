/*
 * One page of lunch order briefs, with the paging counters as primitive ints.
 */
package com.dorsarex.model.OrderModel;

import java.util.List;

public class OriginalLunchOrderList {
    public int currentPage;
    public List<LunchOrderBrief> resultList;
    public int pageSize;
    public int totalItem;
    public int totalPage;
}
