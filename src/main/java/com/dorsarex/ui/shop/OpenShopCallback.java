/*
 * Handles the success reply of the shop-opening request started by ShopOpenConfirmListener,
 * reading that listener's activity, fragment and shop name. If the activity is still alive and the
 * payload is an OpenShop, it records in the AccountService singleton that the shop is open, with
 * the returned id and type 2. It then opens ShopCreateSuccessActivity with the name and finishes
 * the creating activity.
 */
package com.dorsarex.ui.shop;

import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OpenShop;
import com.dorsarex.service.AccountService;

class OpenShopCallback extends ApiUICallback {

    final ShopOpenConfirmListener confirmListener;

    OpenShopCallback(ShopOpenConfirmListener confirmListener1, Context context)
    {
        super(context);
        confirmListener = confirmListener1;
    }

    @Override
    public void onSuccess(ApiResponse response, Object obj, Object obj1)
    {
        super.onSuccess(response, obj, obj1);
        if(!confirmListener.activity.isFinishing() && (obj1 instanceof OpenShop))
        {
            OpenShop openshop = (OpenShop)obj1;
            AccountService accountService = AccountService.getInstance(null);
            accountService.setShopOpen(true);
            accountService.setShopId(Integer.valueOf(openshop.shopId));
            accountService.setShopType(2);
            Intent intent = new Intent(confirmListener.activity, ShopCreateSuccessActivity.class);
            intent.putExtra("intent_putExtra_key", confirmListener.shopName);
            confirmListener.fragment.startActivity(intent);
            confirmListener.activity.finish();
        }
    }
}
