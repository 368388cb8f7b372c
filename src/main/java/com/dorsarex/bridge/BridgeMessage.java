/*
 * Mutable record of one bridge message: handler name, callback and response ids, and request or
 * response data, all starting null.
 */
package com.dorsarex.bridge;

class BridgeMessage {

  String handlerName;

  final BridgeBase bridge;

  String callbackId;

  String responseId;

  Object data;

  Object responseData;

  BridgeMessage(BridgeBase bridge) {
    this.bridge = bridge;
    this.data = null;
    this.callbackId = null;
    this.responseId = null;
    this.handlerName = null;
    this.responseData = null;
  }
}
