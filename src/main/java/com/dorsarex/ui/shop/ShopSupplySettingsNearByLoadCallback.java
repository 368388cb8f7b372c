/*
 * Stores the loaded ShopSupplySettings on ShopSupplySettingsNearByActivity and has it build its
 * rows.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ShopSupplySettings;

public class ShopSupplySettingsNearByLoadCallback extends ApiUICallback
{
    final ShopSupplySettingsNearByActivity activity;

    public ShopSupplySettingsNearByLoadCallback(ShopSupplySettingsNearByActivity activity,Context mContext)
    {
        // mContext is assigned directly after ApiUICallback's implicit no-argument constructor
        // instead of going through super(context).
        this.activity = activity;
        this.mContext = mContext;
    }

    @Override
    public void onSuccess(ApiResponse m, Object rawData, Object values)
    {
        super.onSuccess(m, rawData, values);
        if (!activity.isFinishing())
        {
            try
            {
                // A result of another type throws ClassCastException, which is logged with
                // settings unchanged; null is stored and buildRows still runs.
                activity.settings = (ShopSupplySettings)values;
                activity.buildRows();

            } catch (Exception e) {
                Logger.error("ui.shop.ShopSupplySettingsNearByActivity", e.toString());
            }
        }
    }
}
