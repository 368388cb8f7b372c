/*
 * Finishes an append-review request: when the server returns true it shows a success message,
 * stores the submitted text as the clicked review's appended comment and redraws the list.
 * Everything is reached through the listener that made it, so the adapter's appendContent and the
 * listener's position decide what is written.
 */
package com.dorsarex.adapter;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.api.entity.ApiResult;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.ContextTools;

class AppendEvaCallback extends ApiUICallback {
    final AppendEvaClickListener parentClick;
    
    AppendEvaCallback(AppendEvaClickListener parentClick, Context context) {
        super(context);
        this.parentClick = parentClick;
    }

    @Override
    public void onSuccess(ApiResponse response, Object secondData,
            Object resultObj) {
        super.onSuccess(response, secondData, resultObj);
        try {
            ApiResult result = (ApiResult) resultObj;
            // A null or non-Boolean data value throws here and lands in the catch below, which
            // only logs it.
            if (result != null && true == (Boolean)result.getData()) {
                ContextTools.showBaseMessage(mContext, 0, "追加成功");
                parentClick.adapter.evaList.get(parentClick.position).addictionalComment = parentClick.adapter.appendContent;
                parentClick.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.debug("GoodsDetailEvaInfoAdapter", e.toString());
        }
    }
}
