/*
 * Loads reject options for RefuseLunchOrderActivity. A DenyOrderInfo reply replaces the activity's
 * denyTypes with the reply's types. When the reply also carries an action, the action view is
 * shown with the action's name and wired to a DenyOrderClickListener built from this callback and
 * the reply.
 */
package com.dorsarex.ui.Order;

import android.content.Context;
import android.view.View;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.DenyOrderInfo;

class RefuseLunchOrderCallback extends ApiUICallback
{
    final RefuseLunchOrderActivity activity;

    RefuseLunchOrderCallback(RefuseLunchOrderActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object rawInfo, Object model) {
        super.onSuccess(response, rawInfo, model);
        if (!activity.isFinishing() && model instanceof DenyOrderInfo) {
            // The list is cleared before the null check, so a reply without types leaves denyTypes
            // empty rather than holding the old entries.
            activity.denyTypes.clear();

            DenyOrderInfo denyInfo = (DenyOrderInfo)model;
            if (denyInfo.types != null) {
                activity.denyTypes.addAll(denyInfo.types);
            }

            if (denyInfo.action != null) {
                activity.actionView.setVisibility(View.VISIBLE);
                activity.actionView.setData(denyInfo.action.actionName);
                activity.actionView.setOnClickListener(new DenyOrderClickListener(this, denyInfo));
            }
        }
    }
}
