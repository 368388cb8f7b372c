/*
 * Merges one page of the selectable-goods list into ActivityGoodsSelectActivity. It ends the
 * loading state, copies the paging numbers into the screen's pageInfo, sets the list footer,
 * appends the page's items and refreshes the adapter. A response without a result list changes
 * only the loading state, and any exception during the merge is logged rather than thrown.
 */
package com.dorsarex.ui.activities;

import android.content.Context;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ActivityModel.SelectGoodsListInfo;

public class SelectGoodsListCallback extends ApiUICallback {

	final ActivityGoodsSelectActivity activity;

	public SelectGoodsListCallback(
			ActivityGoodsSelectActivity theActivity, Context context) {
		super(context);
		this.activity = theActivity;
	}

	@Override
	public void onSuccess(ApiResponse response, Object request, Object result) {
		super.onSuccess(response, request, result);
		if (!this.activity.isFinishing()) {
			this.activity.finishLoading();

			try {
				SelectGoodsListInfo models = (SelectGoodsListInfo) result;

				if (models != null && models.resultList != null) {

					this.activity.pageInfo.currentPage = models.currentPage;
					this.activity.pageInfo.pageSize = models.pageSize;
					this.activity.pageInfo.totalPage = models.totalPage;
					this.activity.pageInfo.totalItem = models.totalItem;

					// The footer shows the no-more-goods text once the current page equals the
					// total page count, e.g. page 3 of 3; otherwise the footer is cleared.
					if (this.activity.pageInfo.totalPage == this.activity.pageInfo.currentPage) {
						this.activity.goodsListView.setFooterText(true,
								this.activity.getString(R.string.no_more_goods));
					} else {
						this.activity.goodsListView.setFooterText(false, "");
					}
					
					// A page-1 response replaces the list rather than extending it, so reloading
					// from the start does not duplicate rows.
					if (1 == this.activity.pageInfo.currentPage) {
						this.activity.goodsList.clear();
					}
					
					this.activity.goodsList.addAll(models.resultList);
					
					Logger.debug("ActivityGoodsSelectActivity", "-----------------------------------2 size = " + this.activity.goodsList.size());
					
					this.activity.refreshAdapter();
				}
			} catch (Exception e) {
				Logger.error("ActivityGoodsSelectActivity", e.toString());
			}

		}
	}

}
