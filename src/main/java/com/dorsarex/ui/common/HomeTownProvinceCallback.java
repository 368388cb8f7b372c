/*
 * Handles the province list response for HomeTownActivity. Unless the activity is finishing, it
 * parses the raw response bytes as a JSON array of Province, stores it in provinces and passes it
 * to provinceFragment for display.
 */
package com.dorsarex.ui.common;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Province;

class HomeTownProvinceCallback extends ApiUICallback {

    public HomeTownProvinceCallback(HomeTownActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    final HomeTownActivity activity;

    @Override
    public void onSuccess(ApiResponse apiResponse, Object object, Object o2){
        super.onSuccess(apiResponse, object, o2);
        try {
            // Checked first, so a closing activity neither stores nor shows the list.
            if (activity.isFinishing()) {
                return;
            }

            if (apiResponse.isApiSuccess()) {
                byte[] data = apiResponse.getBytedata();

                // Decoded with the platform default charset; parse errors end up in the catch
                // below and are only logged.
                String rawData = new String(data);
                activity.provinces = JSON.parseArray(rawData, Province.class);

                activity.provinceFragment.showProvinces(activity.provinces);
            }
        } catch (Exception e) {
            Logger.error("App.HomeTownActivity", e.toString());
        }
    }
}
