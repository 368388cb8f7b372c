/*
 * Handler owned by the guide screen that leaves it when message 1 arrives.
 */
package com.dorsarex.ui;

import android.os.Handler;
import android.os.Message;

import com.dorsarex.util.ContextTools;

/**
 * Message 1 (a drag past the last guide page) leaves the guide for the login screen.
 */
class GuideHandler extends Handler {

   final GuidePageActivity activity;

   GuideHandler(GuidePageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      // Other codes are ignored; the finishing check keeps a second message, or an earlier button
      // press, from opening login again.
      if (msg.what == 1 && !activity.isFinishing()) {
         ContextTools.goToLogin(activity);
         activity.finish();
      }
   }
}
