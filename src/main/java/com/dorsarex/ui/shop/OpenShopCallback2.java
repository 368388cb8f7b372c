/*
 * After the shop open/close request succeeds, copies shopBaseInfo.isOpen into AccountService,
 * marks the shop info dirty and reloads it on ShopSettingsActivity.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.service.AccountService;

class OpenShopCallback2 extends ApiUICallback
{

    final ShopSettingsActivity activity;

    OpenShopCallback2(ShopSettingsActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse m, Object rawData, Object values)
    {
        super.onSuccess(m, rawData, values);
        //设置user
        AccountService.getInstance(activity).setShopOpen(activity.shopBaseInfo.isOpen);
        activity.shopInfoDirty = true;
        activity.loadShopInfo();
    }
}
