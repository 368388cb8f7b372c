/*
 * Applies a page of category goods to the activity: it copies the paging numbers, sets the footer,
 * clears the list when page 1 has items, and switches plain goods to the middle layout. It then
 * appends the items, refreshes the list and, for page 1, queues a delayed scroll to the top.
 * Success and failure both dismiss progress, finish loading and clear loadingGoods.
 */
package com.dorsarex.ui.custom;

import android.content.Context;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.enums.HomeItemType;
import com.dorsarex.model.homePageModel.HomeGoodsInfo;
import com.dorsarex.model.homePageModel.HomeGoodsListInfo;
import com.dorsarex.ui.common2.StatisticsHelper;

// Receives a page of goods for the category list
public class CategoryGoodsCallback extends ApiUICallback {
    final CategoryBrowseActivity activity;
    
    public CategoryGoodsCallback(CategoryBrowseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(ApiResponse response, Object tag, Object result) {
        super.onSuccess(response, tag, result);
        
        // A closing activity gets no view updates, and a replaced request none either.
        if (activity.isFinishing() || activity.goodsCallback != this) {
            return;
        }
        
        activity.dismissProgress();
        activity.finishLoading();
        
        HomeGoodsListInfo homeGoodsListInfo = (HomeGoodsListInfo) result;
        // A null result or null resultList skips every list change but still falls through to
        // clear loadingGoods.
        if (homeGoodsListInfo != null && homeGoodsListInfo.resultList != null) {
            activity.pageInfo.currentPage = homeGoodsListInfo.currentPage;
            activity.pageInfo.pageSize = homeGoodsListInfo.pageSize;
            activity.pageInfo.totalPage = homeGoodsListInfo.totalPage;
            activity.pageInfo.totalItem = homeGoodsListInfo.totalItem;
            
            // The footer is set before the page-1 branch below, so an empty first page still shows
            // the no-more-goods text even though it returns early.
            if (homeGoodsListInfo.resultList.size() == 0) {
                activity.listView.setFooterText(true, activity.getString(R.string.no_more_goods));
            } else {
                activity.listView.setFooterText(false, "");
            }
            
            // Example: page 1 with 20 items empties goodsList and refills it; page 1 with 0 items
            // keeps the old rows and returns; page 3 with 20 items appends to what is there.
            if (1 == activity.pageInfo.currentPage && homeGoodsListInfo.resultList.size() > 0) {
                activity.goodsList.clear();
            } else if (1 == activity.pageInfo.currentPage && homeGoodsListInfo.resultList.size() == 0) {
                activity.loadingGoods = false;
                return;
            }
            
            if (homeGoodsListInfo.resultList.size() > 0) {
                StatisticsHelper.trackDevice("cat_item_show");
                StatisticsHelper.trackDevice("item_show");
                // scrollThreshold takes the size of the latest non-empty page, e.g. 20 for a
                // 20-item page.
                activity.scrollThreshold = homeGoodsListInfo.resultList.size();
            }
            
            for (int i = 0; i < homeGoodsListInfo.resultList.size(); i++) {
                HomeGoodsInfo goodsInfo = homeGoodsListInfo.resultList.get(i);
                // Only ITEM_GOODS entries get the middle layout code; other item types are added
                // unchanged.
                if (goodsInfo.itemType.equals(HomeItemType.ITEM_GOODS.getCode())) {
                    goodsInfo.itemType = HomeItemType.ITEM_GOODS_MIDDLE.getCode();
                }
                activity.goodsList.add(goodsInfo);
            }
            
            activity.refreshGoodsList();
            
            // Scroll to first item for first page
            if (1 == activity.pageInfo.currentPage && activity.listView != null) {
                activity.handler.sendEmptyMessageDelayed(6, 50L);
            }
        }
        
        activity.loadingGoods = false;
    }
    
    @Override
    public void onFailed(ApiResponse response, Object tag) {
        super.onFailed(response, tag);
        if (activity.goodsCallback != this) {
            return;
        }
        activity.dismissProgress();
        activity.finishLoading();
        activity.loadingGoods = false;
    }
}
