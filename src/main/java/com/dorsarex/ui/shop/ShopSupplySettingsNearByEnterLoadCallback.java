/*
 * Stores loaded DeliveryInfo on ShopSupplySettingsNearByEnterActivity and asks it to display that
 * info.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.DeliveryInfo;

class ShopSupplySettingsNearByEnterLoadCallback extends ApiUICallback
{
    final ShopSupplySettingsNearByEnterActivity activity;

    ShopSupplySettingsNearByEnterLoadCallback(ShopSupplySettingsNearByEnterActivity activity,Context mContext){
        super(mContext);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse m, Object rawData, Object values)
    {
        super.onSuccess(m, rawData, values);
        // There is no isFinishing check or catch: a non-DeliveryInfo result throws
        // ClassCastException out of onSuccess, and null keeps the current deliveryInfo.
        DeliveryInfo info = (DeliveryInfo)values;
        if(info != null)
        {
            activity.deliveryInfo = info;
            activity.showDeliveryInfo();
        }
    }
}
