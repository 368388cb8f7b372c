/*
 * Handles the district list response for HomeTownDistrictActivity. The raw response bytes are
 * parsed as a JSON array of Province objects, stored in the activity's districts and shown in its
 * districtList through a ProvinceAdapter.
 */
package com.dorsarex.ui.common;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.ProvinceAdapter;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Province;

class HomeTownDistrictCallback extends ApiUICallback {

    public HomeTownDistrictCallback(HomeTownDistrictActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final HomeTownDistrictActivity activity;

    @Override
    public void onSuccess(ApiResponse apiResponse, Object object, Object o2) {
        super.onSuccess(apiResponse, object, o2);
        try {
            if (apiResponse.isApiSuccess()) {
                // The parsed argument is not used; the body is decoded from the raw bytes with the
                // platform default charset.
                byte[] data = apiResponse.getBytedata();

                String rawData = new String(data);
                activity.districts = JSON.parseArray(rawData, Province.class);

                ProvinceAdapter provinceAdapter = new ProvinceAdapter(activity, activity.districts);
                activity.districtList.setAdapter(provinceAdapter);
            }
        } catch (Exception e) {
            // Any failure, such as missing bytes or malformed JSON, is only logged and leaves the
            // list unchanged.
            Logger.error("HomeTownDistrictActivity", e.toString());
        }
    }
}
