/*
 * Success handler for the shop-name step: unless ContextTools reports the fragment's activity as
 * finishing, it hands fragment.shopName to fragment.listener.onValueSet. Any exception thrown
 * there, including one from a null listener, is caught and only logged at debug level, so the step
 * then does nothing more.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.ContextTools;

public class ShopCreateSetNameCallback extends ApiUICallback {

    final ShopCreateSetNameFragment fragment;

    public ShopCreateSetNameCallback(ShopCreateSetNameFragment fragment1, Context context) {
        super(context);
        fragment = fragment1;
    }

    @Override
    public void onSuccess(ApiResponse response, Object obj, Object obj1) {
        super.onSuccess(response, obj, obj1);
        Activity activity=fragment.getActivity();
        if (ContextTools.isActivityFinishing(activity))
            return;
        try {
            fragment.listener.onValueSet(fragment.shopName);
        } catch (Exception e) {
            Logger.debug("Shop_Create_SetName_Fragment", e.toString());
        }

    }

}
