/*
 * Mutable paging state shared by the order fragment and its list callback.
 */
package com.dorsarex.ui.fragment;

import com.dorsarex.enums.OrderOverviewType;

/**
 * 用于订单拉取的参数
 */
class PageParams{
	OrderOverviewType orderType;
	
	int page;
	int pageSize;
}
