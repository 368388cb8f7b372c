/*
 * resultList holds only this page's activities; the boxed counters describe the whole result set
 * and stay null when unset.
 */
package com.dorsarex.model.ActivityModel;

import java.util.List;

/**
 * One page of platform activities with server paging counters.
 */
public class PlatformActivtiesListInfo {
    public List<PlatformActivtiesInfo> resultList;
    public Integer totalPage;
    public Integer currentPage;
    public Integer totalItem;
    public Integer pageSize;

    public PlatformActivtiesListInfo() {
    }
}
