/*
 * Success handler for a shop rename sent from ShopNameEditActivity. If the activity is still
 * alive, it saves the activity's shopName in the AccountService singleton and shows a success
 * message. It then returns the name to the caller as the "data" extra with RESULT_OK and finishes.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.AccountService;

public class ShopNameUpdateCallback extends ApiUICallback {

    final ShopNameEditActivity activity;

    public ShopNameUpdateCallback(ShopNameEditActivity activity1, Context context) {
        super(context);
        activity = activity1;
    }

    @Override
    public void onSuccess(ApiResponse response, Object obj, Object obj1) {
        super.onSuccess(response, obj, obj1);
        if (!activity.isFinishing()) {
            AccountService accountservice = AccountService
                    .getInstance(null);
            // The account store is updated before the try block, so a failure while showing the
            // message or finishing is only logged and the saved name stays.
            accountservice.setShopName(activity.shopName);
            try {
                activity.showSuccessMessage("修改成功");
                Intent intent = new Intent();
                intent.putExtra("data", activity.shopName);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } catch (Exception e) {
                Logger.debug("ShopNameEditActivity", e.toString());
            }

        }
    }

}
