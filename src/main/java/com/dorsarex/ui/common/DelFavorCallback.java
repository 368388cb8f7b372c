/*
 * Answers a favourite-deletion request started by DelFavorTask. A success carrying a
 * GoodsfavorNumInfo reports the new favourite count to the page, drops the goods id from
 * FavorService's local record and shows a success message. Any other outcome, including a failed
 * request, reports success false and shows the failure message. The activity and the page callback
 * are reached through the task that created this object, and once that activity is finishing
 * nothing is shown or sent.
 */
package com.dorsarex.ui.common;


import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;
import com.dorsarex.service.FavorService;
import com.dorsarex.util.ContextTools;

import org.json.JSONException;
import org.json.JSONObject;

class DelFavorCallback extends ApiUICallback {

    final DelFavorTask task;

    DelFavorCallback(DelFavorTask task) {
        this.task = task;
    }

    @Override
    public void onFailed(ApiResponse apiResponse, Object attachment) {
        super.onFailed(apiResponse, attachment);
        // When the activity is finishing, no message is shown and the page's callback is never
        // called.
        if (!ContextTools.isActivityFinishing(task.bridge.activity)) {
            JSONObject resp = new JSONObject();
            try {
                resp.put("success", false);
                resp.put("errMsg", "");
                ContextTools.showBaseMessage(task.bridge.activity, 1,  task.bridge.activity.getString(R.string.delete_favor_fail_toast_msg));
            } catch (JSONException ignored) {}
            // The page receives a JSON object string with success set to false and an errMsg
            // field.
            task.callback.onResponse(resp.toString());
        }
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Object parsed, Object attachment) {
        super.onSuccess(apiResponse, parsed, attachment);
        if (!ContextTools.isActivityFinishing(task.bridge.activity)) {
            JSONObject resp = new JSONObject();
            // Only a GoodsfavorNumInfo attachment counts as success; a success response carrying
            // anything else is treated like a failure.
            if (attachment instanceof GoodsfavorNumInfo) {
                try {
                    resp.put("success", true);
                    // For a count of 12 the page gets {"success":true,"favorNum":12}.
                    resp.put("favorNum", ((GoodsfavorNumInfo) attachment).favoriteNum);
                    // The id leaves the local favourites record only on this confirmed path, so a
                    // failed request keeps the goods marked as favourite locally.
                    FavorService.getInstance(null).removeFavourGoodsId(task.goodsId);
                    ContextTools.showBaseMessage(task.bridge.activity, 0, task.bridge.activity.getString(R.string.delete_favor_toast_msg));
                } catch (JSONException ignored) {
                }
            } else {
                try {
                    resp.put("success", false);
                    resp.put("errMsg", "");
                    ContextTools.showBaseMessage(task.bridge.activity, 1, task.bridge.activity.getString(R.string.delete_favor_fail_toast_msg));
                } catch (JSONException ignored) {
                }
            }
            task.callback.onResponse(resp.toString());
        }
    }
}
