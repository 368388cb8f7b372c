/*
 * On a successful announcement save, shows a confirmation, hands the activity's announcement field
 * back to the caller as extra "data" with RESULT_OK, and finishes ShopAnnouncementActivity.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;

/*保存成功回调函数*/
public class ShopAnnouncementSaveCallback extends ApiUICallback
{

    final ShopAnnouncementActivity activity;

    public ShopAnnouncementSaveCallback(ShopAnnouncementActivity activity,Context mContext)
    {
        super(mContext);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse m, Object rawData, Object values)
    {
        super.onSuccess(m, rawData, values);
        // Skipped when the activity is already finishing; an exception from the message, result or
        // finish step is logged under the activity's tag instead of propagating.
        if (!activity.isFinishing()) {
            try {

                activity.showSuccessMessage("保存成功");

                Intent intent = new Intent();
                intent.putExtra("data", activity.announcement);

                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            } catch (Exception e) {
                Logger.error("ShopAnnouncementActivity", e.toString());
            }

        }
    }
}
