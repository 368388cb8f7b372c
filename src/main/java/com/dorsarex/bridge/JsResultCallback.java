package com.dorsarex.bridge;

import android.webkit.ValueCallback;

class JsResultCallback implements ValueCallback<String> {
  final MessageCallback callback;

  final BridgeBase bridge;

  JsResultCallback(BridgeBase bridge, MessageCallback callback) {
    super();
    this.bridge = bridge;
    this.callback = callback;
  }

  public void handleResult(String result) {

    if (callback != null) {

      // String results from the WebView arrive JSON-quoted. Stripping the outer quotes and every
      // backslash turns "{\"k\":1}" into {"k":1}.
      if (result != null && result.startsWith("\"") && result.endsWith("\"")) {
        // If the return value my javascript webview interface is a
        // string. So it has double-quote a the beginning and at the
        // end.
        String unescapedString =
            result.substring(1, result.length() - 1).replaceAll("\\\\", "");
        result = unescapedString;
      }

      // Non-string and null results are passed on unchanged.
      callback.onMessage(result);
    }
  }

  @Override
  public void onReceiveValue(String value) {
    handleResult(value);
  }
}
