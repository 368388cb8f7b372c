/*
 * Chrome client attached in WebViewActivity.onCreate. It keeps a reference to that activity and
 * otherwise uses the default WebChromeClient behaviour.
 */
package com.dorsarex.ui.common;

import android.webkit.WebChromeClient;

class WebViewChromeClient extends WebChromeClient {
    private final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }
}
