/*
 * Bridge handler through which the web page sets share data for WebViewActivity. The shareInfo
 * object is copied into a RecordBean, with title and content passed through the activity's
 * decodeUrl. The bean is stored on the activity when any of its fields is non-empty. Every call,
 * valid or not, ends by posting a ShareButtonUpdater that shows the button only in that case.
 */
package com.dorsarex.ui.common;

import android.text.TextUtils;

import com.dorsarex.bridge.MessageDispatcher;
import com.dorsarex.bridge.ResponseCallback;
import com.dorsarex.record.model.RecordBean;

import org.json.JSONObject;

/**
 * 设置分享图标及信息
 *
 */
class ShareInfoBridge implements MessageDispatcher {

    public ShareInfoBridge(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    final WebViewActivity activity;

    @Override
    public void dispatch(Object argObj, ResponseCallback callback) {
        boolean shareVisible = false;
        // The do-while(false) is a block that break can leave early; each break skips to the end
        // with the button set to hidden.
        do {
            if (!(argObj instanceof JSONObject)) {
                break;
            }
            JSONObject args = (JSONObject) argObj;
            JSONObject shareInfo = args.optJSONObject("shareInfo");
            if (shareInfo == null) {
                break;
            }
            RecordBean b = new RecordBean();
            b.extra = shareInfo.optString("shareUrl");
            b.value = activity.decodeUrl(shareInfo.optString("shareTitle"));
            b.label = activity.decodeUrl(shareInfo.optString("content"));
            b.type = shareInfo.optString("imageUrl");

            // If all four fields are empty, activity.shareInfo keeps its previous value while the
            // button is hidden.
            if (!TextUtils.isEmpty(b.extra) || !TextUtils.isEmpty(b.value) || !TextUtils.isEmpty(b.label) ||
                    !TextUtils.isEmpty(b.type)) {
                activity.shareInfo = b;
                shareVisible = true;
            }
        } while (false);

        // 控制分享图标显示与隐藏
        activity.runOnUiThread(new ShareButtonUpdater(this, shareVisible));
    }
}
