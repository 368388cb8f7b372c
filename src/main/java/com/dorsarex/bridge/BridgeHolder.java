/*
 * Keeps a single final BridgeBase reference, set once at construction.
 */
package com.dorsarex.bridge;

class BridgeHolder {
  final BridgeBase bridge;

  BridgeHolder(BridgeBase bridge) {
    super();
    this.bridge = bridge;
  }
}
