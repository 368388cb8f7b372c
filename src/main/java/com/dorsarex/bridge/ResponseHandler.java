/*
 * Turns a response into a BridgeMessage with the stored handler name and the response as
 * responseData, then passes it to the bridge's dispatchMessage; its other fields stay null.
 */
package com.dorsarex.bridge;

class ResponseHandler implements ResponseCallback {

  final String handlerName;

  final BridgeBase bridge;

  ResponseHandler(BridgeBase bridge, String handlerName) {
    super();
    this.bridge = bridge;
    this.handlerName = handlerName;
  }

  @Override
  public void onResponse(Object msg) {
    BridgeMessage msgWrap = new BridgeMessage(bridge);
    msgWrap.handlerName = this.handlerName;
    msgWrap.responseData = msg;
    bridge.dispatchMessage(msgWrap);
  }
}
