/*
 * Forwards each non-empty string it receives to the bridge's handleJsMessage; null or empty
 * messages are dropped.
 */
package com.dorsarex.bridge;

class MessageHandler implements MessageCallback {

  final BridgeBase bridge;

  MessageHandler(BridgeBase bridge) {
    super();
    this.bridge = bridge;
  }

  @Override
  public void onMessage(String msg) {
    if (msg == null || msg.length() == 0) {
      return;
    }

    bridge.handleJsMessage(msg);
  }
}
