/*
 * Handles a successful add-address API reply for the shipping address edit screen. After the base
 * callback runs, it records a device statistics event and shows a short success toast. It then
 * returns RESULT_OK with an empty intent and closes the screen.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;

public class AddAddressCallback extends ApiUICallback {
    final ShippingAddressEditActivity activity;

    public AddAddressCallback(ShippingAddressEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object req, Object data) {
        // The base class handles the reply first. Everything after it is skipped once the activity
        // is finishing, so a screen that is already closing is not touched again.
        super.onSuccess(response, req, data);
        if(!activity.isFinishing()){
            StatisticsHelper.trackDevice("add_address_suc");
            Logger.debug("ShippingAddressEditActivity", "=============event_add_address_suc");
            // Any exception from the toast, setResult or finish is only logged, so this callback
            // does not throw back to its caller.
            try{
                ContextTools.showBaseMessage(activity.getApplicationContext(), Toast.LENGTH_SHORT, "添加地址成功");
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }catch (Exception ex){
                Logger.debug("ShippingAddressEditActivity",ex.toString());
            }
        }
    }

}
