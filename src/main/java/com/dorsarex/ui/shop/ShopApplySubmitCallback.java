/*
 * Completes the shop application submission: once the base callback has run, a success message is
 * shown and ShopApplyActivity is closed, with no result set for the caller.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;

/*申请成功回调*/
public class ShopApplySubmitCallback extends ApiUICallback
{

        final ShopApplyActivity activity;

        public ShopApplySubmitCallback(ShopApplyActivity activity,Context mContext)
        {
            super(mContext);
            this.activity = activity;
        }

        @Override
        public void onSuccess(ApiResponse m, Object rawData, Object values)
        {
            super.onSuccess(m, rawData, values);
            // Skipped when the activity is already finishing; exceptions are caught and logged
            // under the activity's tag.
            if (!activity.isFinishing()){
                try{

                    activity.showSuccessMessage("家厨申请提交成功！");
                    activity.finish();

                }catch (Exception e){
                    Logger.error("ShopApplyActivity", e.toString());
                }

            }
        };
}
