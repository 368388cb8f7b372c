/*
 * Fills SettingAddressActivity's address list from the API reply and switches between the empty
 * view and the result layout. Each returned fastjson JSONObject is turned back into a string and
 * parsed into a BuyerAddress.
 */
package com.dorsarex.ui.common;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.MimeModel.BuyerAddress;

import java.util.List;

public class SettingAddressListCallback extends ApiUICallback {
    final SettingAddressActivity activity;

    public SettingAddressListCallback(SettingAddressActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object req, Object data) {
        super.onSuccess(response, req, data);
        if(!activity.isFinishing()){
            try{
                // With null data the list is left as it was, so the previous addresses stay shown.
                if(data != null){
                    List<JSONObject> jsonObjects = (List<JSONObject>)data;
                    // Cleared before refilling so a reload replaces rather than appends; an empty
                    // reply therefore leaves the list empty.
                    activity.addressList.clear();
                    if(jsonObjects.size()>0){
                        int size = jsonObjects.size();
                        for(int i = 0; i < size; i++){
                            // The round trip through toString and parseObject maps each object's
                            // fields onto the BuyerAddress bean.
                            BuyerAddress item = JSON.parseObject(jsonObjects.get(i).toString(), BuyerAddress.class);
                            activity.addressList.add(item);
                        }
                    }
                }

                // An empty list shows linearLayout; otherwise showResultLayout is called. The
                // adapter is notified in both cases because the list may have just been cleared or
                // refilled.
                if(activity.addressList == null || activity.addressList.size() == 0){
                    activity.linearLayout.setVisibility(View.VISIBLE);
                    activity.adapter.notifyDataSetChanged();
                }else{
                    activity.showResultLayout();
                    activity.adapter.notifyDataSetChanged();
                }

            }catch (Exception ex){
                // Any failure, such as data not being a list of JSONObject, is only logged.
                Logger.debug("SettingAddressActivity",ex.toString());
            }
        }
    }
}
