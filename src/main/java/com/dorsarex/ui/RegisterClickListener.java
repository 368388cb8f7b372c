/*
 * Click handler that sends the login screen to its registration flow for any click on its view.
 */
package com.dorsarex.ui;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {

  final LoginActivity activity;

  RegisterClickListener(final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.goRegister();
  }

}
