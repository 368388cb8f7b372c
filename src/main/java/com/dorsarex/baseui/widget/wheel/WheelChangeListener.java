/*
 * Each event fires once per scroll, guarded by the wheel's scrollingPerformed flag.
 */
package com.dorsarex.baseui.widget.wheel;

/**
 * Told when the user starts turning a wheel and when it has come to rest on an item.
 */
public interface WheelChangeListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
