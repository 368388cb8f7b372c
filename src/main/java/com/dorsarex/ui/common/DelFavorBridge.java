/*
 * Bridge handler that removes a goods item from the favourites when the web page asks. It reads
 * goodsId from the JSON arguments and posts a DelFavorTask to the UI thread to start the request.
 * The page gets its reply later through the callback.
 */
package com.dorsarex.ui.common;

import com.dorsarex.bridge.MessageDispatcher;
import com.dorsarex.bridge.ResponseCallback;

import org.json.JSONObject;

/**
 * 删除收藏
 */
class DelFavorBridge implements MessageDispatcher {

    public DelFavorBridge(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    final WebViewActivity activity;

    @Override
    public void dispatch(Object argObj, final ResponseCallback callback) {
        // Arguments that are not a JSONObject are dropped, and the callback is never answered.
        if (!(argObj instanceof JSONObject)) {
            return;
        }

        JSONObject args = (JSONObject) argObj;
        // optLong yields 0 when goodsId is absent or not numeric.
        long goodsId = args.optLong("goodsId");
        activity.runOnUiThread(new DelFavorTask(this, goodsId, callback));
    }
}
