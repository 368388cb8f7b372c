/*
 * Runnable that DelFavorBridge posts to the UI thread to send the delete request for one goods id.
 * It keeps the bridge and page callback so DelFavorCallback can reach both.
 */
package com.dorsarex.ui.common;

import com.dorsarex.api.ApiClient;
import com.dorsarex.bridge.ResponseCallback;

class DelFavorTask implements Runnable {

    final DelFavorBridge bridge;
    final long goodsId;
    final ResponseCallback callback;

    DelFavorTask(DelFavorBridge bridge, long goodsId, ResponseCallback callback) {
        this.bridge = bridge;
        this.goodsId = goodsId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ApiClient.delFavGoods(bridge.activity, goodsId, new DelFavorCallback(this));
    }
}
