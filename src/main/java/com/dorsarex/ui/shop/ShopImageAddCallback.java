/*
 * After an image-add request succeeds, passes the returned RemoteImageItem to
 * ShopSettingsActivity.addImageItem.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.RemoteImageItem;

public class ShopImageAddCallback extends ApiUICallback
{

    final ShopSettingsActivity activity;

    /*添加图片回调*/
    public ShopImageAddCallback(ShopSettingsActivity activity,Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse m, Object rawData, Object values){
        super.onSuccess(m,rawData,values);
        if (!activity.isFinishing()) {
            try{
                // The item is read from rawData, not values; any other type, including null, is
                // ignored, and nothing is added while the activity is finishing.
                if (rawData instanceof RemoteImageItem) {
                    RemoteImageItem item = (RemoteImageItem) rawData;
                    activity.addImageItem(item);
                }

            }catch (Exception e){
                // Exceptions from addImageItem are logged under the settings activity's tag
                // instead of propagating to the caller.
                Logger.error("app.ui.shop.ShopSettingsActivity", e.toString());
            }
        }
    };
}
