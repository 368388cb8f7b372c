/*
 * Handles the reply to a submitted food evaluation. A non-null OrderEvaInfo opens
 * EvaluationFoodSuccessActivity, passing whether the flow started from a detail screen. If the
 * server sent a share template, that template is passed too, as JSON, with its message replaced by
 * a local string. The callback then dismisses progress and finishes the evaluation screen. A null
 * model leaves the screen and its progress indicator as they are.
 */
package com.dorsarex.ui.Order;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.OrderEvaInfo;

public class EvaluationFoodSubmitCallback extends ApiUICallback
{
    final EvaluationFoodActivity activity;

    public EvaluationFoodSubmitCallback(EvaluationFoodActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object rawInfo, Object model)
    {
        super.onSuccess(response, rawInfo, model);
        if (!activity.isFinishing()) {
            OrderEvaInfo info = (OrderEvaInfo)model;
            if (info != null) {
                Logger.debug("EvaluationFoodActivity", "==========AddEvaCallback onSuccess info = " + JSON.toJSONString(info));
                Intent intent = new Intent(activity, EvaluationFoodSuccessActivity.class);
                intent.putExtra("is_from_detail", activity.isFromDetail);
                if (info.shareTemp != null) {
                    // The template is changed in place before serialising, so the JSON carries the
                    // local message with the default message turned off.
                    info.shareTemp.useDefaultMessage = false;
                    info.shareTemp.message = activity.getString(R.string.evaluation_success_sahre_message);
                    intent.putExtra("sharetemp", JSON.toJSONString(info.shareTemp));
                }
                activity.startActivity(intent);
                activity.dismissProgress();
                activity.finish();
            }
        }
    }
}
