/*
 * Web view client for ExpressQueryActivity that copies each loaded page's title into the activity
 * title and decides how links are followed.
 */
package com.dorsarex.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExpressWebViewClient extends WebViewClient {

    ExpressWebViewClient(ExpressQueryActivity activity) {
        this.activity = activity;
    }

    final ExpressQueryActivity activity;

    @Override
    public void onPageFinished(final WebView view, String url) {
        activity.setTitle(view.getTitle());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(intent);
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
        }
        // Returning true means the WebView never loads a URL on its own. tel: links open the
        // dialer, http and https links are loaded here explicitly, and every other scheme is
        // ignored.
        return true;
    }
}
