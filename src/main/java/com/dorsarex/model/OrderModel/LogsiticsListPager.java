/*
 * One page of logistics companies with total pages, current page, item count and page size.
 */
package com.dorsarex.model.OrderModel;

import java.util.List;

public class LogsiticsListPager {
	public List<Logistics> resultList;
	public Integer totalPage;
	public Integer currentPage;
	public Integer totalItem;
	public Integer pageSize;

	public LogsiticsListPager() {
	}
}
