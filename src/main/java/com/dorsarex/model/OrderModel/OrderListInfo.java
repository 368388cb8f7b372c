/*
 * One page of OrderInfo rows with total pages, current page, item count and page size.
 */
package com.dorsarex.model.OrderModel;

import java.util.List;

public class OrderListInfo {
    public Integer totalPage;
    public Integer currentPage;
    public Integer totalItem;
    public Integer pageSize;
    public List<OrderInfo> resultList;

    public OrderListInfo() {
    }

}
