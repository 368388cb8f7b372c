/*
 * Handles the result of saving the shop address for ShopSettingsActivity. Creating the callback
 * turns refreshOnResume off for the duration of the request; success and failure each set it back
 * to true while the screen is still alive.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Address;

public class ShopAddressSaveCallback extends ApiUICallback
{
    final ShopSettingsActivity activity;

    public ShopAddressSaveCallback(ShopSettingsActivity activity,Context context){
        super(context);
        this.activity = activity;
        activity.refreshOnResume = false;
    }

    @Override
    public void onFailed(ApiResponse m, Object rawData)
    {
        super.onFailed(m, rawData);
        if (!activity.isFinishing()) {
            activity.refreshOnResume = true;
        }
    }

    @Override
    public void onSuccess(ApiResponse m, Object rawData, Object values)
    {
        super.onSuccess(m, rawData, values);
        if (!activity.isFinishing()) {
            try {
                // The address is read from rawData, not values, and its toString text fills
                // tvShopAddress; if the cast or display throws, the error is logged and
                // refreshOnResume stays false.
                Address addr = (Address)rawData;
                activity.tvShopAddress.setText(addr.toString());

                activity.showSuccessMessage("家厨地址设置成功");

                activity.refreshOnResume = true;

            } catch (Exception e) {
                Logger.error("app.ui.shop.ShopSettingsActivity", e.toString());
            }
        }
    }
}
