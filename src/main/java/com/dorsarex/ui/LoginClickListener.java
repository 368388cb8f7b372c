/*
 * Click handler that starts the login attempt on its login screen, whichever view was clicked.
 */
package com.dorsarex.ui;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

  final LoginActivity activity;

  LoginClickListener(final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.doLogin();
  }

}
