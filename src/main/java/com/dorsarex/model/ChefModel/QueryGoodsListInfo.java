/*
 * One page of dish query results as plain public fields, with paging counters, the number of
 * off-shelf dishes and the shop window count.
 */
package com.dorsarex.model.ChefModel;

import java.util.List;

public class QueryGoodsListInfo {
    public List<QueryGoodsInfo> resultList;
    public Integer totalPage;
    public Integer currentPage;
    public Integer totalItem;
    public Integer pageSize;
    //更多服务中的下架菜式数量
    public Integer countOffShelfGoods;
    public int shopWindowNum;

    public QueryGoodsListInfo() {
    }
}
