/*
 * Handles a successful delete-address API reply for the shipping address edit screen. It shows a
 * short toast, returns RESULT_OK with an empty intent and closes the screen. Unlike the add and
 * edit callbacks, it sets no extra and records no statistics event.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.ContextTools;

public class DeleteAddressCallback extends ApiUICallback {
    final ShippingAddressEditActivity activity;

    public DeleteAddressCallback(ShippingAddressEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object req, Object data) {
        super.onSuccess(response, req, data);
        // Skipped when the activity is already finishing. Exceptions from the toast, setResult or
        // finish are only logged.
        if(!activity.isFinishing()){
            try{
                ContextTools.showBaseMessage(activity.getApplicationContext(), Toast.LENGTH_SHORT, "删除地址成功");
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }catch (Exception ex){
                Logger.debug("ShippingAddressEditActivity",ex.toString());
            }
        }
    }

}
