/*
 * Applies goods-or-shop search responses to a ShopSearchActivity. A response is ignored unless
 * this instance is still the activity's searchCallback, so an answer to an older request cannot
 * overwrite a newer search. A successful response is classified by its first item as a goods or
 * shop search. Its paging is copied into pageInfo, the footer is set, and the matching items are
 * filtered out and appended to the activity's goods or shop list. On page 1 the list is replaced,
 * and a delayed handler message scrolls back to the top.
 */
package com.dorsarex.ui.custom;

import android.content.Context;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.SearchGoodsAndShopsParams.SearchType;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.model.homePageModel.SearchGoodsAndShopsResult;
import com.dorsarex.model.homePageModel.SearchGoodsAndShopsResult.SearchGoodsAndShopsItem;
import com.dorsarex.model.homePageModel.ShopBo;
import com.dorsarex.ui.common2.StatisticsHelper;

import java.util.ArrayList;
import java.util.List;

class ShopSearchCallback extends ApiUICallback
{
	final ShopSearchActivity activity;
	
	public ShopSearchCallback(ShopSearchActivity aActivity, Context context)
	{
		super(context);
		
		activity = aActivity;
	}
	
	/**
	 * Only the first result decides the type: a goodsItem gives FOOD_SEARCH, otherwise a shopItem
	 * gives SHOP_SEARCH. An empty list, or a first item with neither, yields null.
	 */
	private SearchType resolveSearchType(SearchGoodsAndShopsResult result)
	{
		SearchType newSearchType = null;
		if (result.resultList != null && !result.resultList.isEmpty())
		{
			SearchGoodsAndShopsItem goodsAndShopsItem = result.resultList.get(0);
			if (goodsAndShopsItem.goodsItem != null)
			{
				newSearchType = SearchType.FOOD_SEARCH;
			}
			else if (goodsAndShopsItem.shopItem != null)
			{
				newSearchType = SearchType.SHOP_SEARCH;
			}
		}
		return newSearchType;
	}
	
	/**
	 * Keeps only the entries that carry a shopItem, in response order; goods entries in a mixed
	 * page are skipped.
	 */
	private List<ShopBo> extractShopList(SearchGoodsAndShopsResult searchResult)
	{
		List<ShopBo> shopList = new ArrayList<ShopBo>();
		
		for (SearchGoodsAndShopsItem item : searchResult.resultList)
		{
			if (item.shopItem != null)
			{
				shopList.add(item.shopItem);
			}
		}
		
		return shopList;
	}
	
	/**
	 * Counterpart of extractShopList for goodsItem entries.
	 */
	private List<GoodsDetailInfo> extractGoodsList(SearchGoodsAndShopsResult searchResult)
	{
		List<GoodsDetailInfo> goodsList = new ArrayList<GoodsDetailInfo>();
		
		for (SearchGoodsAndShopsItem item : searchResult.resultList)
		{
			if (item.goodsItem != null)
			{
				goodsList.add(item.goodsItem);
			}
		}
		
		return goodsList;
	}
    
    @Override
    public void onFailed(ApiResponse apiResponse, Object aExtra)
    {
        super.onFailed(apiResponse, aExtra);
        // A failure from a superseded request is dropped, leaving the loading state to the newer
        // request.
        if (activity.searchCallback != this)
        {
            return;
        }
        
        activity.dismissProgress();
        activity.loading = false;
        activity.stopLoadMore();
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Object aExtra, Object aData)
    {
        super.onSuccess(apiResponse, aExtra, aData);

        if (!activity.isFinishing() && activity.searchCallback == this)
        {
        	// The loading state is reset before the payload is inspected, so even a payload of
        	// another type ends the spinner and the load-more.
        	activity.dismissProgress();
        	activity.loading = false;
        	activity.stopLoadMore();
        	
            if (aData instanceof SearchGoodsAndShopsResult)
            {
                SearchGoodsAndShopsResult searchResult = (SearchGoodsAndShopsResult)aData;
                
                // 根据搜索结果判断搜索的类别
                SearchType newSearchType = resolveSearchType(searchResult);
                
                // 如果搜索结果没有返回数据
                if (newSearchType == null)
                {
                	// The response gives no type, so empty results use the activity's current
                	// searchType. The empty view appears only if nothing was loaded before, so an
                	// empty later page keeps the items already shown.
                	if (activity.searchType == SearchType.SHOP_SEARCH)
                	{
                		if (activity.shopList.isEmpty())
                		{
                            activity.showEmptyView();
                		}
                		
                		StatisticsHelper.trackDevice("chef_search");
                	}
                	else if (activity.searchType == SearchType.FOOD_SEARCH)
                	{
                		if (activity.goodsList.isEmpty())
                		{
                			activity.hiddenVisibility = View.VISIBLE;
                            activity.addressAndSortLayout.setVisibility(activity.hiddenVisibility);
                            activity.showEmptyView();
                		}
                		
                		StatisticsHelper.trackDevice("food_search");
                	}
                	
                    return;
                }
                
                if (activity.pageInfo != null)
            	{
	                activity.pageInfo.currentPage = searchResult.currentPage;
	                activity.pageInfo.pageSize = searchResult.pageSize;
	                activity.pageInfo.totalPage = searchResult.totalPage;
	                activity.pageInfo.totalItem = searchResult.totalItem;
            	}
                
                // On the last page the footer shows a type-specific no-more message; the -1 value
                // marks that no message was chosen and leaves the footer unchanged.
                if (activity.pageInfo.totalPage == activity.pageInfo.currentPage)
                {
                	String advice;
                	
                	if (newSearchType == SearchType.FOOD_SEARCH)
                	{
                		advice = activity.getString(R.string.no_more_goods);
                	}
                	else if (newSearchType == SearchType.SHOP_SEARCH)
                	{
                		advice = activity.getString(R.string.no_more_chefs);
                	}
                	else
                	{
                		advice = "-1";
                	}
                	
                	if (!advice.equals("-1"))
                	{
                		activity.listView.setFooterText(true, advice);
                	}
                }
                else
                {
                	activity.listView.setFooterText(false, "");
                }
                
                if (newSearchType == SearchType.FOOD_SEARCH)
                {
                	// The size of the first goods page becomes gotoTopThreshold; for example, 20
                	// results on page 1 give a threshold of 20.
                	if (searchResult.currentPage == 1)
                	{
                		activity.goodsList.clear();
                		
                		activity.gotoTopThreshold = searchResult.resultList.size();
                	}
                	
                	activity.hiddenVisibility = View.VISIBLE;
                    activity.addressAndSortLayout.setVisibility(activity.hiddenVisibility);
                    
                	activity.appendGoods(extractGoodsList(searchResult));
                }
                else if (newSearchType == SearchType.SHOP_SEARCH)
                {
                	// Shop pages clear the list on page 1 only, as goods pages do.
                	if (searchResult.currentPage == 1)
                	{
                		activity.shopList.clear();
                	}
                	
                	activity.appendShops(extractShopList(searchResult));
                }
                
                // Message 6 makes ShopSearchHandler select list position 0 about 50 ms later,
                // after appendGoods or appendShops has run.
                if (1 == searchResult.currentPage && activity.listView != null)
                {
                    // 延迟后滚动到列表第一项
                    activity.uiHandler.sendEmptyMessageDelayed(6, 50L);
                }
            }
        }
    }
}
