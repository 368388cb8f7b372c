/*
 * Saved state for restoring an order list: scroll offsets, loaded orders and paging progress.
 */
package com.dorsarex.model.OrderModel;

import java.util.List;

public class LunchOrderListRestore {
    //记录上次页面滚动的位置
    public int mListY;//listview滚动的位置
    public int mListPosition;//listview当前处在第几项

    public List<LunchOrderBrief> mList;
    public int mPageToFetch;
    public int mPageSize;
    public boolean mHasGetAllList;
    public int mFirstVisiblePosition;
}
