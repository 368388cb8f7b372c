/*
 * WebView client for WebViewActivity, built on the bridge base class. It refreshes the title bar
 * after each page load. It also decides which navigations the app takes over before letting the
 * bridge handle the rest.
 */
package com.dorsarex.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.dorsarex.bridge.WebViewBridge;

class JsBridgeWebViewClient extends WebViewBridge {

    final WebViewActivity hostActivity;

    JsBridgeWebViewClient(WebViewActivity hostActivity, WebView webView, String bridgeName) {
        super(webView, bridgeName);
        this.hostActivity = hostActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Title, share button and progress updates are posted to the UI thread through
        // TitleUpdateRunnable.
        hostActivity.runOnUiThread(new TitleUpdateRunnable(this));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Native routes are tried first; a matched URL is consumed and not loaded in the WebView.
        if (hostActivity.handleUrlOverride(url)) {
            return true;
        }
        // Phone links open the dialer with the number filled in, instead of loading as a page.
        if (url.startsWith("tel:")) {
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            hostActivity.startActivity(i);
            return true;
        }

        // 加载网页时隐藏分享按钮
        if (url.startsWith("http") || url.startsWith("https")) {
            // The button is only hidden here; TitleUpdateRunnable shows it again after the load if
            // shareInfo is set.
            hostActivity.shareButton.setVisibility(View.GONE);
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
