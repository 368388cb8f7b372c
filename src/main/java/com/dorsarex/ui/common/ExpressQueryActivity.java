/*
 * Shows shipment tracking in a WebView with JavaScript enabled. Page loading and navigation events
 * go to an ExpressWebViewClient built with this activity.
 */
package com.dorsarex.ui.common;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseActivity;

/**
 * 查询物流轨迹
 */
public class ExpressQueryActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_query);
        webView = (WebView) findViewById(R.id.msWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new ExpressWebViewClient(this));
    }

}
