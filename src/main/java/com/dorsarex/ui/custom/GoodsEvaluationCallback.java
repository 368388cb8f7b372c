/*
 * Appends a page of goods evaluations to GoodsDetailActivity's evaList. It copies the paging
 * values into pageInfo and sets the list footer and pull-up loading from them. When the page has
 * items it notifies the adapter and shows a title whose item count is coloured red. An empty page
 * hides that title.
 */
package com.dorsarex.ui.custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.homePageModel.GoodsEvaListInfo;

/**
 * 获取商品评价列表回调.
 */
public class GoodsEvaluationCallback extends ApiUICallback {
	
	final GoodsDetailActivity activity;

	public GoodsEvaluationCallback(GoodsDetailActivity act, Context context) {
		super(context);
		this.activity = act;
	}

	@Override
	public void onSuccess(ApiResponse response, Object oriReqObj, final Object data) {
		super.onSuccess(response, oriReqObj, data);
		if (this.activity.isFinishing()) {
			return;
		}
		// Stops the list loading indicator for every response, including when evaList or the data
		// is null.
		this.activity.stopListLoading();
		// Evaluations are only appended when the activity already has its evaList; otherwise the
		// response is ignored after stopping the loading indicator.
		if (null != this.activity.evaList) {
			final GoodsEvaListInfo goodlist = (GoodsEvaListInfo) data;
			if (null != goodlist) {
				if (null != this.activity.pageInfo) {
					this.activity.pageInfo.currentPage = goodlist.currentPage;
					this.activity.pageInfo.pageSize = goodlist.pageSize;
					this.activity.pageInfo.totalPage = goodlist.totalPage;
					this.activity.pageInfo.totalItem = goodlist.totalItem;
					// 评价列表禁止上拉刷新
					if (0 == this.activity.pageInfo.totalItem) {
						this.activity.goodsListView.setPullLoadEnable(false);
					}
				}
				// Footer shows "no more evaluations" on the last page, e.g. currentPage 4 of
				// totalPage 4; a null pageInfo leaves the footer text empty.
				if (null != this.activity.pageInfo && this.activity.pageInfo.totalPage == this.activity.pageInfo.currentPage) {
					this.activity.goodsListView.setFooterText(true, this.activity.getString(R.string.no_more_evaluation));
				} else {
					this.activity.goodsListView.setFooterText(false, "");
				}

				// Pull-up loading is enabled again only when this page brought items.
				if ((null != goodlist.resultList) && (goodlist.resultList.size() > 0)) {
					int count = goodlist.resultList.size();
					for (int i = 0; i < count; i++) {
						this.activity.evaList.add(goodlist.resultList.get(i));
					}
					if (null != this.activity.adapter) {
						this.activity.adapter.notifyDataSetChanged();
					}
					// 更新评价数
					String evaNum = String.format(
						this.activity.getResources().getString(R.string.format_goods_eav_num),
						goodlist.totalItem);
					SpannableStringBuilder builder = new SpannableStringBuilder(evaNum);
					ForegroundColorSpan foregroundColorSpan = new
						ForegroundColorSpan(this.activity.getResources().getColor(R.color.ms_red));
					// The colour span assumes the count starts at character index 2 of the
					// formatted string; for totalItem 37, end is 2 + 2 = 4, so characters 2 and 3
					// turn red.
					int start = 2;
					int end = start + (goodlist.totalItem + "").length();
					builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					this.activity.headerHolder.evaluationTitleText.setText(builder);
					this.activity.headerHolder.evaluationTitleText.setVisibility(View.VISIBLE);
					// 评价列表支持上划“更多评价”
					this.activity.goodsListView.setPullLoadEnable(true);
				} else
				// 评论列表为空
				{
					this.activity.headerHolder.evaluationTitleText.setText(this.activity.getString(R.string.no_evaluation));
					this.activity.headerHolder.evaluationTitleText.setText("");
					this.activity.headerHolder.evaluationTitleText.setVisibility(View.GONE);
				}
			}
		}
		
	}
}
