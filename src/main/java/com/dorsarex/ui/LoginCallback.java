/*
 * Handles a successful login. It records the event, shows a confirmation message, routes on
 * through UiNavigator.onLoginSuccess and closes the login screen. A failure result does nothing
 * here.
 */
package com.dorsarex.ui;

import com.dorsarex.api.UiCallListener;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;

class LoginCallback implements UiCallListener {

  final LoginActivity activity;

  LoginCallback(final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(final Object data) {
    StatisticsHelper.trackDevice("signin_success");
    ContextTools.showBaseMessage(activity, 0, "登录成功");
    UiNavigator.onLoginSuccess(activity.getApplicationContext());
    activity.finish();
  }

  @Override
  public void onFailed(final int result) {

  }

}
