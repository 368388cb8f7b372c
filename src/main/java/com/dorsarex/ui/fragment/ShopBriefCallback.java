/*
 * API callback that fills HomeFragment's home screen from a ShopBrief: shop status, an ad list and
 * platform notices. It writes straight into the owner's views and does nothing when the owner's
 * activity is finishing or the result is not a ShopBrief.
 */
package com.dorsarex.ui.fragment;

import android.content.Context;
import android.view.View;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ShopBrief;
import com.dorsarex.widget.AdItemView;

//首页
class ShopBriefCallback extends ApiUICallback {
    final HomeFragment owner;

    ShopBriefCallback(HomeFragment ctx, Context context) {
        super(context);
        owner = ctx;
    }

    @Override
    public void onSuccess(ApiResponse result, Object streamObj, Object obj) {
        super.onSuccess(result, streamObj, obj);
        // The instanceof test also rejects a null result, so a missing payload leaves the screen
        // untouched.
        if (!owner.activity.isFinishing() && obj instanceof ShopBrief) {
            ShopBrief shopBrief = (ShopBrief) obj;
            owner.shopStatusView.bindShop(shopBrief);
            if (shopBrief.adList != null && !shopBrief.adList.isEmpty()) {
                owner.adContainer.setVisibility(View.VISIBLE);
                // Old ad views are removed first, so repeated responses replace the list instead
                // of appending to it.
                owner.adItems.removeAllViews();
                int len = shopBrief.adList.size();
                for (int i = 0; i < len; ++i) {
                    AdItemView adItemView = new AdItemView(owner.activity);
                    adItemView.setData(shopBrief.adList.get(i));
                    // Only the last item drops its divider: with 3 ads, the item at i = 2 hides
                    // it.
                    if (i == len-1) { 
                        adItemView.hideDivider();
                    }
                    owner.adItems.addView(adItemView);
                }
            } else {
                // A null or empty ad list hides the whole ad container; notices below follow the
                // same rule.
                owner.adContainer.setVisibility(View.GONE);
            }
            if (shopBrief.platformNotices != null && !shopBrief.platformNotices.isEmpty()) {
                owner.noticeContainer.setVisibility(View.VISIBLE);
                owner.noticeContainer.setData(shopBrief.platformNotices);
            } else {
                owner.noticeContainer.setVisibility(View.GONE);
            }
        }
    }
}
