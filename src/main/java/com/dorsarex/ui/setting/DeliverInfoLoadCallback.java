/*
 * Handles the loaded delivery settings: unless the screen is finishing, a LunchDeliveryInfo
 * payload is stored on DeliverSettingActivity and bound to its views, and any other payload is
 * ignored.
 */
package com.dorsarex.ui.setting;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.LunchDeliveryInfo;

class DeliverInfoLoadCallback extends ApiUICallback {
    final DeliverSettingActivity activity;

    DeliverInfoLoadCallback(DeliverSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object type, Object data) {
        super.onSuccess(response, type, data);
        // The activity may be closing by the time the response arrives; binding views then would
        // be useless.
        if (activity.isFinishing()) {
            return ;
        }
        if ( data instanceof LunchDeliveryInfo) {
            activity.deliveryInfo = (LunchDeliveryInfo) (data);
            activity.bindDeliveryInfo();
        }
    }
}
