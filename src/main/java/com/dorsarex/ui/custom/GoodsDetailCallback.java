/*
 * Handles the goods detail response for GoodsDetailActivity. Both the success and failure paths
 * dismiss the progress indicator. On success, non-null data is stored on the activity and bound,
 * and the favourite button icon is set from FavorService's state for that goodsId.
 */
package com.dorsarex.ui.custom;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.service.FavorService;

/**
 * 获取商品详情回调.
 */
public class GoodsDetailCallback extends ApiUICallback {
	
	final GoodsDetailActivity activity;
	
	public GoodsDetailCallback(GoodsDetailActivity act, Context context) {
		super(context);
		this.activity = act;
	}

	@Override
	public void onFailed(ApiResponse response, Object oriReqObj) {
		super.onFailed(response, oriReqObj);
		// Without this, a failed request would leave the progress indicator on screen.
		this.activity.dismissProgress();
	}

	@Override
	public void onSuccess(ApiResponse response, Object oriReqObj, Object data) {
		super.onSuccess(response, oriReqObj, data);
		if (this.activity.isFinishing()) {
			return;
		}
		this.activity.dismissProgress();
		// Exceptions from the cast or from binding are logged rather than thrown, so a malformed
		// response leaves the page as it was.
		try {

			final GoodsDetailInfo info = (GoodsDetailInfo) data;
			if (null != info) {
				this.activity.goodsDetailInfo = info;
				this.activity.bindData();

				// The icon comes from the favourite state FavorService reports, not from the
				// response, and is read after bindData has run.
				this.activity.favBtn.updateIcon(FavorService.getInstance(null).isGoodsFavour(
					this.activity.goodsDetailInfo.goodsId));
			}
		} catch (Exception e) {
			Logger.error("GoodsDetailActivity", e.toString());
		}
	}

}
