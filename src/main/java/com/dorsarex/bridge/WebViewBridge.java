/*
 * Public BridgeBase subtype that passes its WebView and handler name straight through.
 */
package com.dorsarex.bridge;

import android.webkit.WebView;

public class WebViewBridge extends BridgeBase {

  public WebViewBridge(WebView webView, String handlerName) {
    super(webView, handlerName);
  }

}
