/*
 * Handles the shop summary response for the chef menu: it stores the summary on the activity,
 * binds the header and runs both order-bar checks. It shows the bottom bar when ordering is
 * enabled, then requests page 1 of goods for the current category. A failed request only dismisses
 * progress, so no goods load follows.
 */
package com.dorsarex.ui.custom;

import android.content.Context;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.homePageModel.ShopDetailSummaryInfo;

public class ShopDetailCallback extends ApiUICallback {
    final ChefMenuActivity activity;
    
    public ShopDetailCallback(ChefMenuActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(ApiResponse response, Object tag, Object result) {
        super.onSuccess(response, tag, result);
        
        if (activity.isFinishing()) {
            return;
        }
        
        activity.dismissProgress();
        
        try {
            ShopDetailSummaryInfo shopDetailSummaryInfo = (ShopDetailSummaryInfo) result;
            
            if (shopDetailSummaryInfo != null) {
                // shopInfo is set first so bindHeader and both hide checks run after the new
                // summary is in place.
                activity.shopInfo = shopDetailSummaryInfo;
                activity.bindHeader();
                activity.hideOrderBarIfSelf();
                activity.hideOrderBarIfClosed();
                
                // orderEnabled is read only after both hide calls have run.
                if (activity.orderEnabled) {
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    
                    if (activity.isFastBuy) {
                        activity.findViewById(R.id.tv_buy_tip).setVisibility(View.VISIBLE);
                    }
                }
                
                // Loading goods is the last step, so an exception in any earlier step skips it.
                activity.loadShopGoods(activity.categoryId, 1);
            }
        } catch (Exception e) {
            Logger.error("ChefMenuActivity", e.toString());
        }
    }
    
    @Override
    public void onFailed(ApiResponse response, Object tag) {
        super.onFailed(response, tag);
        activity.dismissProgress();
    }
}
