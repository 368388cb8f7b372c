/*
 * Handles the reply to an evaluation reply posted from EvalReplyActivity. Only when the model is
 * an EvalReplyInfo does it return RESULT_OK with the evaluation id and the reply serialised to
 * JSON by fastjson, then finish. Any other model leaves the activity open.
 */
package com.dorsarex.ui.Order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.homePageModel.EvaInfo.EvalReplyInfo;

class EvalReplyCallback extends ApiUICallback
{
    final EvalReplyActivity activity;

    EvalReplyCallback(EvalReplyActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object rawInfo, Object model)
    {
        super.onSuccess(response, rawInfo, model);
        if (!activity.isFinishing()) {
            if (model instanceof EvalReplyInfo) {
                Intent result = new Intent();
                result.putExtra("eval_id", activity.evaluationId);
                // The reply travels as a JSON string under the reply key, so the receiver has to
                // parse it back into an EvalReplyInfo.
                result.putExtra("reply", JSON.toJSONString(model));
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
        }
    }
}
