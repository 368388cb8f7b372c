/*
 * Sends a Runnable, wrapped in a Message with what 1000, to one shared static Handler after 16 ms.
 */
package com.dorsarex.baseui.widget;

import android.os.Handler;
import android.os.Message;

public class DelayedPoster {

    private static final Handler handler = new DelayedPostHandler();

    public static void postDelayed(Runnable poll) {
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = poll;
        handler.sendMessageDelayed(msg, 16);
    }
}
