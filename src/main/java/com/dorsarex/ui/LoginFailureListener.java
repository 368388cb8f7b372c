/*
 * Handles both outcomes of the splash screen's automatic login. On success it waits out the splash
 * delay and opens the main screen. On failure it shows a message and replaces the splash with the
 * login screen.
 */
package com.dorsarex.ui;

import android.app.Activity;
import android.content.Intent;

import com.dorsarex.api.UiCallListener;
import com.dorsarex.util.ContextTools;

class LoginFailureListener implements UiCallListener {

    final SplashActivity activity;

    LoginFailureListener(SplashActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onSuccess(final Object data) {
      // Both outcomes are dropped if the splash screen is already finishing, so a late result
      // starts no screen.
      if (!activity.isFinishing()) {
        new LoadingTask(activity.context, activity.startTime, LaunchTarget.MAIN).execute();
      }
    }

    @Override
    public void onFailed(final int result) {
      if (!activity.isFinishing()) {
        ContextTools.showBaseMessage(activity.context, 1, "登录失败");
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.context.startActivity(intent);
        ((Activity) activity.context).finish();
      }
    }

  }
