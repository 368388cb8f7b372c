/*
 * Runs on the UI thread after a page finishes loading. It copies the WebView's title into the
 * action bar and shows the share button only when shareInfo exists. It then dismisses the loading
 * progress started in onCreate.
 */
package com.dorsarex.ui.common;

import android.view.View;

import com.dorsarex.analytics.tracking.log.Logger;

class TitleUpdateRunnable implements Runnable {

    final JsBridgeWebViewClient client;

    TitleUpdateRunnable(JsBridgeWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        Logger.debug("WebViewActivity", "==============webView.getTitle() = "+client.webView.getTitle());
        client.hostActivity.titleView.setText(client.webView.getTitle());

        if(client.hostActivity.shareInfo != null)
            client.hostActivity.shareButton.setVisibility(View.VISIBLE);
        else
            client.hostActivity.shareButton.setVisibility(View.GONE);

        client.hostActivity.dismissProgress();
    }
}
