/*
 * The handler is bound to the main looper, so the Runnable always runs on the UI thread whatever
 * thread sent the message. Messages with any other what are ignored, and the obj of a 1000 message
 * must be a Runnable or the cast throws.
 */
package com.dorsarex.baseui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the Runnable carried by a message 1000 on the UI thread.
 */
class DelayedPostHandler extends Handler {

    DelayedPostHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            ((Runnable) msg.obj).run();
        }
    }
}
