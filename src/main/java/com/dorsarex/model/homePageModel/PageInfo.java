/*
 * Unlike the paged list holders, every counter starts at 0 rather than null, so comparisons on a
 * new instance don't unbox a null.
 */
package com.dorsarex.model.homePageModel;

/**
 * 分页状态, copied from each page the server returns. It starts at 0 everywhere: nothing loaded,
 * so there is nothing more to load before the first page arrives.
 */
public class PageInfo {
    public Integer currentPage = 0;
    public Integer pageSize = 0;
    public Integer totalPage = 0;
    public Integer totalItem = 0;

    public PageInfo() {
    }
}
