/*
 * Click handler that forwards any click on its view to the login screen's forgot-password flow;
 * the clicked view itself is ignored.
 */
package com.dorsarex.ui;

import android.view.View;

final class ForgetPasswordClickListener implements View.OnClickListener {

  final LoginActivity activity;

  ForgetPasswordClickListener(final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.goForgetPassword();
  }

}
