/*
 * Runnable that, when run, wraps the stored message in a call to the page's _handleMessageFromObjC
 * and has the bridge execute it.
 */
package com.dorsarex.bridge;

class HandleMessageTask implements Runnable {

  final BridgeBase bridge;

  final String message;

  HandleMessageTask(BridgeBase bridge, String message) {
    super();
    this.bridge = bridge;
    this.message = message;
  }

  @Override
  public void run() {
    String script =
        "DorsarexWebViewJavascriptBridge._handleMessageFromObjC('" + message + "');";
    bridge.executeScript(script);
  }
}
