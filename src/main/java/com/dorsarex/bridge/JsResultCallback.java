package com.dorsarex.bridge;

import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;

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

      // String results from the WebView arrive JSON-quoted. Reading them as a JSON string turns
      // "{\"k\":1}" into {"k":1} and turns escapes such as \n and \\ into their characters.
      if (result != null && result.startsWith("\"") && result.endsWith("\"")) {
        // If the return value my javascript webview interface is a
        // string. So it has double-quote a the beginning and at the
        // end.
        String unescapedString = JSON.parseObject(result, String.class);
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
