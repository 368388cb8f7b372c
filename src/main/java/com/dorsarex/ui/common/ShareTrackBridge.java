/*
 * Bridge handler that records a share-tracking event from the web page. It flattens the non-object
 * entries of the "json" argument into a comma-separated key=value string. When "type" matches the
 * album or coupon page path, it sets the tracker's source and referrer and logs the event with
 * that string; other types are ignored.
 */
package com.dorsarex.ui.common;

import com.dorsarex.bridge.MessageDispatcher;
import com.dorsarex.bridge.ResponseCallback;
import com.dorsarex.tracking.EventTracker;
import com.dorsarex.tracking.PageType;
import com.dorsarex.tracking.SourceType;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class ShareTrackBridge implements MessageDispatcher {

    public ShareTrackBridge(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    final WebViewActivity activity;

    @Override
    public void dispatch(Object argObj, ResponseCallback callback) {
        // Arguments that are not a JSONObject are ignored, and the callback is not answered on any
        // path.
        if (!(argObj instanceof JSONObject)) {
            return;
        }
        String type;
        StringBuilder buffer = new StringBuilder();
        JSONObject args = (JSONObject) argObj;
        try {
            type = args.optString("type");
            // getJSONObject throws when "json" is missing or is not an object, and the catch then
            // abandons the call.
            JSONObject shareInfo = args.getJSONObject("json");
            Iterator<String> keySet = shareInfo.keys();
            while (keySet.hasNext()) {
                String key = keySet.next();
                Object value = shareInfo.get(key);
                // Nested objects are skipped, while other values, arrays included, are written in
                // their string form. For example, {"id":7,"from":"app"} gives "id=7,from=app,", in
                // the JSONObject's key iteration order.
                if (!(value instanceof JSONObject)) {
                    buffer.append(key).append('=').append(value).append(',');
                }
            }
        } catch (JSONException e) {
            return;
        }

        int bufferLen = buffer.length();
        if (bufferLen > 0){
            // Drops the trailing comma; an empty buffer means nothing is tracked.
            String referrer = buffer.substring(0, bufferLen - 1);
            if (type.equals(PageType.ALBUM.getPath())){
                EventTracker.INSTANCE.setSource(SourceType.ALBUM);
                EventTracker.INSTANCE.setReferrer(referrer);
                EventTracker.INSTANCE.trackEvent(activity.context, type, referrer);
            }else if(type.equals(PageType.COUPON.getPath())){
                EventTracker.INSTANCE.setSource(SourceType.COUPON);
                EventTracker.INSTANCE.setReferrer(referrer);
                EventTracker.INSTANCE.trackEvent(activity.context, type, referrer);
            }
        }

    }
}
