/*
 * Receives the list of reject types for DenyOrderActivity. After dismissing progress it stores the
 * whole reply in denyInfo. It then copies each type's description into typeNames in the same
 * order, so index i of typeNames names entry i of denyInfo.types. A failure only dismisses
 * progress.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.DenyOrderInfo;

public class DenyOrderTypesCallback extends ApiUICallback
{
    final DenyOrderActivity activity;

    public DenyOrderTypesCallback(DenyOrderActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse apiResponse, Object object)
    {
        super.onFailed(apiResponse, object);
        if (!activity.isFinishing()) {
            this.activity.dismissProgress();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object rawInfo, Object model)
    {
        super.onSuccess(response, rawInfo, model);
        if (!activity.isFinishing()) {
            this.activity.dismissProgress();
            try {
                this.activity.denyInfo = (DenyOrderInfo)model;
                // When the reply or its types list is null, denyInfo is still overwritten but
                // typeNames keeps whatever value it had before.
                if (activity.denyInfo != null && activity.denyInfo.types != null) {
                    this.activity.typeNames = new String[activity.denyInfo.types.size()];
                    for (int i = 0; i < activity.denyInfo.types.size(); i++) {
                        this.activity.typeNames[i] = activity.denyInfo.types.get(i).desc;
                    }
                }
            } catch (Exception e) {
                Logger.error("RefuseOrderActivity", e.toString());
            }
        }
    }
}
