/*
 * Handles one page of the chef menu goods list and writes it into the owning ChefMenuActivity's
 * fields. The page's paging values go into goodsPageInfo and set the list footer text. The items
 * then go into goodsList or headerGoods: in the all-goods menu (categoryId 0), page 1 supplies the
 * header goods, while category menus append every item. After that the adapter is notified, the
 * header divider colour is set from the list size, and in fast-buy mode message 0 is posted to the
 * activity's handler.
 */
package com.dorsarex.ui.custom;

import android.content.Context;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.model.homePageModel.GoodsListInfo;
import com.dorsarex.service.ShopCarService;

/**
 * 获取商品列表回调.
 */
public class ChefMenuListCallback extends ApiUICallback {

	final ChefMenuActivity activity;
	public ChefMenuListCallback(ChefMenuActivity act, Context context) {
        super(context);
        this.activity = act;
    }

    @SuppressWarnings("unchecked")
	@Override
    public void onSuccess(ApiResponse response, Object oriReqObj, final Object data) {
        super.onSuccess(response, oriReqObj, data);
        // The response can arrive after the screen was closed; returning here keeps a finishing
        // activity's views untouched.
        if (activity.isFinishing()) {
        	return;
        }
		// Called before the data is checked, so the load-more indicator stops even when the page
		// is null or empty.
		this.activity.finishLoadMore();
		final GoodsListInfo goodlist = (GoodsListInfo) data;
		if ((goodlist != null) && (goodlist.resultList != null) && (goodlist.resultList.size() > 0)) {

			// 添加商品
			int count = goodlist.resultList.size();
			if(this.activity.goodsPageInfo!=null)
			{
				this.activity.goodsPageInfo.currentPage = goodlist.currentPage;
				this.activity.goodsPageInfo.pageSize = goodlist.pageSize;
				this.activity.goodsPageInfo.totalPage = goodlist.totalPage;
				this.activity.goodsPageInfo.totalItem = goodlist.totalItem;
			}
			// Shows the "no more goods" footer once the last page is reached, e.g. totalPage 3 and
			// currentPage 3.
			if(this.activity.goodsPageInfo.totalPage==this.activity.goodsPageInfo.currentPage){
				this.activity.listView.setFooterText(true, this.activity.getString(R.string.no_more_goods));
            }else{
            	this.activity.listView.setFooterText(false, "");
            }


			// 全部菜单
			if (0L == this.activity.categoryId.longValue()) {
				// 第一页
				if (1 == this.activity.goodsPageInfo.currentPage) {
					// 有头部商品
					if (null != this.activity.headerGoodsId) {
						// The item whose goodsId equals headerGoodsId becomes headerGoods and
						// every other item is appended; if none matches, headerGoods keeps its
						// earlier value and all items are appended.
						for (int i = 0; i < count; i++) {
							GoodsDetailInfo item = goodlist.resultList.get(i);
							if (this.activity.headerGoodsId.equals(item.goodsId)) {
								this.activity.headerGoods = item;
							} else {
								this.activity.goodsList.add(item);
							}
						}

						// 快速购买时，头部商品加入购物车
						if (this.activity.isFastBuy && (null != this.activity.headerGoods)) {
							// The cart is checked first, so reloading page 1 does not add the
							// header goods to the cart a second time.
							boolean isExist = ShopCarService.getInstance(null).containsGoods(
								this.activity.shopId, this.activity.headerGoodsId);
							if (!isExist) {
								ShopCarService.getInstance(null).addGoods(this.activity.shopId,
									this.activity.headerGoodsId, this.activity.headerGoods.price,this.activity.headerGoods.activityGoodsVO);
							}
						}
					}
					// 没有头部商品
					else {
						for (int i = 0; i < count; i++) {
							GoodsDetailInfo item = goodlist.resultList.get(i);
							// Without a requested header id, the first result becomes the header,
							// e.g. 10 results give 1 header and 9 list items.
							if (0 == i) {
								this.activity.headerGoods = item;
							} else {
								this.activity.goodsList.add(item);
							}
						}
					}
					// 绑定头部商品
					if (null != this.activity.headerGoods) {
						this.activity.headerViews.bottomBar.setVisibility(View.VISIBLE);
					} else {
						this.activity.headerViews.bottomBar.setVisibility(View.GONE);
					}
					this.activity.showGiftDialogs(true);
					this.activity.bindHeaderGoods();
					this.activity.refreshOrderSummary();
				}
				// 后续页
				else {
					// Later pages of the all-goods menu only append; headerGoods is left as page 1
					// set it.
					for (int i = 0; i < count; i++) {
						GoodsDetailInfo item = goodlist.resultList.get(i);
						this.activity.goodsList.add(item);
					}
				}
			}
			// 分类菜单，不显示头菜品部
			else {
				if (1 == this.activity.goodsPageInfo.currentPage) {
					this.activity.headerViews.bottomBar.setVisibility(View.GONE);
				}
				for (int i = 0; i < count; i++) {
					GoodsDetailInfo item = goodlist.resultList.get(i);
					this.activity.goodsList.add(item);
				}
			}

			this.activity.showGiftDialogs(false);
			if (null != this.activity.adapter) {
				this.activity.adapter.notifyDataSetChanged();
			}
		}
		// Runs even when this page was empty, so the divider colour and footer view follow the
		// whole accumulated goodsList, not just this page.
		if (this.activity.goodsList.size() > 0) {
			this.activity.listView.removeFooterView(this.activity.footerView);
			this.activity.headerView.
					findViewById(R.id.chef_menu_list_header_item_bottom_line).
					setBackgroundColor(this.activity.getResources().getColor(R.color.ms_group_divider));
		} else {
			this.activity.headerView.
					findViewById(R.id.chef_menu_list_header_item_bottom_line).
					setBackgroundColor(this.activity.getResources().getColor(R.color.ms_main_bg));
		}

		// In fast-buy mode the message is posted after every response, including an empty page.
		if (this.activity.isFastBuy) {
			this.activity.handler.sendEmptyMessage(0);
		}
    }
}
