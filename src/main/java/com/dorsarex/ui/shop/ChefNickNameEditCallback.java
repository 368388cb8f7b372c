/*
 * Handles a successful chef nickname save for ChefNickNameEditActivity: after the base callback
 * runs, it shows a confirmation, returns the activity's nickName to the caller under extra key
 * "data" with RESULT_OK, and closes the screen.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;

public class ChefNickNameEditCallback extends ApiUICallback
{

    final ChefNickNameEditActivity activity;

    public ChefNickNameEditCallback(ChefNickNameEditActivity activity,Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse m, Object rawData, Object values)
    {
        super.onSuccess(m, rawData, values);
        // Nothing happens if the activity is already finishing; an exception in these steps is
        // only logged at debug level.
        if (!activity.isFinishing()) {
            try {

                activity.showSuccessMessage("家厨称呼已保存");

                Intent intent = new Intent();
                intent.putExtra("data", activity.nickName);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            } catch (Exception e) {
                Logger.debug("ChefNickNameEditActivity", e.toString());
            }
        }
    }

}
