/*
 * Receiver contract for order lists of one overview type: either paging figures after a page
 * loads, or a restored list.
 */
package com.dorsarex.ui;

import com.dorsarex.enums.OrderOverviewType;
import com.dorsarex.model.OrderModel.LunchOrderListRestore;

public interface LunchOrderCallback {

  public void onOrdersLoaded(final OrderOverviewType orderType, final int pageIndex,
                             final int countPerPage, final int totalCount);

  public void onOrdersRestored(final OrderOverviewType orderType, final LunchOrderListRestore lunchOrderList);

}
