/*
 * Callback that receives one string message, as used by the bridge.
 */
package com.dorsarex.bridge;

public interface MessageCallback {
  void onMessage(String msg);
}
