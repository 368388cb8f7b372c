/*
 * Bridge handler that answers every page message, whatever its content, with the app's version
 * name as returned by OrderUiUtils for the hosting WebViewActivity.
 */
package com.dorsarex.ui.common;

import com.dorsarex.bridge.MessageDispatcher;
import com.dorsarex.bridge.ResponseCallback;
import com.dorsarex.util.OrderUiUtils;

class AppVersionHandler implements MessageDispatcher {

    final WebViewActivity activity;

    AppVersionHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatch(Object data, ResponseCallback callback) {
        String versionName = OrderUiUtils.getVersionName(activity);
        callback.onResponse(versionName);
    }
}
