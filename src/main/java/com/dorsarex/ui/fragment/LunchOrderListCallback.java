/*
 * Handles each order-list reply for LunchOrderBriefFragment and does nothing once the host
 * activity is finishing. On success it stops the pull indicators, records the total count, decides
 * whether more pages remain, advances the page and updates the adapter. It then gives the activity
 * a restore snapshot and, if the activity is a Task, runs it. On failure it only stops the
 * indicators and leaves page and hasLoadedAll unchanged, so a retry fetches the same page.
 */
package com.dorsarex.ui.fragment;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.callback.Task;
import com.dorsarex.model.DataController;
import com.dorsarex.model.OrderModel.LunchOrderListRestore;
import com.dorsarex.model.OrderModel.OriginalLunchOrderList;
import com.dorsarex.ui.LunchOrderCallback;

class LunchOrderListCallback extends ApiUICallback
{

    final LunchOrderBriefFragment fragment;

    LunchOrderListCallback(LunchOrderBriefFragment f, Context ctx)
    {
        super(ctx);
        fragment = f;
    }

    @Override
    public void onFailed(ApiResponse clientResp, Object req)
    {
        super.onFailed(clientResp, req);

        if (!fragment.activity.isFinishing())
        {
        	fragment.stopListRefresh();
        }
    }

    @Override
    public void onSuccess(ApiResponse clientResp, Object req, Object resp)
    {
        super.onSuccess(clientResp, req, resp);

        if (!fragment.activity.isFinishing())
        {
        	fragment.stopListRefresh();
            if (resp instanceof OriginalLunchOrderList)
            {
                OriginalLunchOrderList query = (OriginalLunchOrderList) resp;
                DataController.INSTANCE.setStatisticsByType(query.totalItem, fragment.queryParams.orderType);
                
                // Loading is complete when the pages so far cover the total. Example: page 2 at
                // size 20 with 45 items gives 40 < 45, so page becomes 3; page 3 gives 60 >= 45,
                // so loading stops. With a total of 0, page 1 is already complete.
                if ( (query.currentPage) * query.pageSize >= query.totalItem)
                {
                	fragment.hasLoadedAll = true;
                	fragment.showNoMoreData();
                }
                else
                {
                	fragment.hasLoadedAll = false;
                	fragment.listView.setFooterText(false, "");
                	
                	fragment.queryParams.page = query.currentPage + 1;
                }

                fragment.adapter.updateOrders(query.resultList, query.currentPage == 1);

                if (fragment.activity instanceof LunchOrderCallback)
                {
                    // Holds the fields onActivityCreated reads back: the next page, page size, the
                    // loaded-all flag and the current orders. Scroll fields are not set here.
                    LunchOrderListRestore lastQuery = new LunchOrderListRestore();
                    lastQuery.mPageSize = fragment.queryParams.pageSize;
                    lastQuery.mPageToFetch = fragment.queryParams.page;
                    lastQuery.mHasGetAllList = fragment.hasLoadedAll;
                    lastQuery.mList = fragment.adapter.getOrders();
                    ((LunchOrderCallback) fragment.activity).onOrdersRestored(fragment.queryParams.orderType, lastQuery);
                }

                if (fragment.activity instanceof Task)
                {
                    ((Task) fragment.activity).execute();
                }
            }
        }
    }
}
