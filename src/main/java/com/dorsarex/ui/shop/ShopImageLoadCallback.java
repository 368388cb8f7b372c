/*
 * On success, removes the RemoteImageItem given as rawData from ShopSettingsActivity's
 * imageEditContainer.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.RemoteImageItem;

public class ShopImageLoadCallback extends ApiUICallback
{

    final ShopSettingsActivity activity;

    public ShopImageLoadCallback(ShopSettingsActivity activity,Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse m, Object rawData, Object values){
        super.onSuccess(m,rawData,values);
        if (!activity.isFinishing()) {
            // rawData is cast directly, so a value of another type throws ClassCastException,
            // which the catch logs; null is passed on to removeRemoteImage. Skipped while the
            // activity is finishing.
            try{

                /*编辑属性*/
                activity.imageEditContainer.removeRemoteImage((RemoteImageItem)rawData);

            }catch (Exception e){
                Logger.error("app.ui.shop.ShopSettingsActivity", e.toString());
            }
        }
    };
}
