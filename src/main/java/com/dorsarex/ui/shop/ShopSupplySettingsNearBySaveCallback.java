/*
 * After delivery rules are saved for ShopSupplySettingsNearByActivity, shows a success message and
 * closes the screen, unless it is already finishing.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;

public class ShopSupplySettingsNearBySaveCallback extends ApiUICallback
{
    final ShopSupplySettingsNearByActivity activity;

    public ShopSupplySettingsNearBySaveCallback(ShopSupplySettingsNearByActivity activity,Context mContext)
    {
        // mContext is set directly after the implicit no-argument ApiUICallback constructor
        // instead of through super(context).
        this.activity = activity;
        this.mContext = mContext;
    }

    @Override
    public void onSuccess(ApiResponse m, Object rawData, Object values)
    {
        super.onSuccess(m, rawData, values);
        if (!activity.isFinishing()) {
            try {
                activity.showSuccessMessage("交货细则保存成功");
                activity.finish();
            } catch (Exception e) {
                // Errors from the message or finish are logged rather than thrown.
                Logger.error("ui.shop.ShopSupplySettingsNearByActivity", e.toString());
            }
        }
    }
}
