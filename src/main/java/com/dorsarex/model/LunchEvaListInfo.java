/*
 * One page of EvaInfo results with its paging counters.
 */
package com.dorsarex.model;

import com.dorsarex.model.homePageModel.EvaInfo;

import java.util.List;

public class LunchEvaListInfo {
	
	public List<EvaInfo> resultList;
	public Integer currentPage;
	public Integer pageSize;
	public Integer totalItem;
	public Integer totalPage;
}
