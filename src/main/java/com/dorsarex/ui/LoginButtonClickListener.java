/*
 * Click listener for the login button of the guide screen.
 */
package com.dorsarex.ui;

import android.view.View;

import com.dorsarex.util.ContextTools;

/**
 * The login button on the last guide page leaves the guide for the login screen.
 */
class LoginButtonClickListener implements View.OnClickListener {

   final GuidePageActivity activity;

   LoginButtonClickListener(GuidePageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      ContextTools.goToLogin(activity);
      // Finishing removes the guide from the back stack, so going back from login does not return
      // to it.
      activity.finish();
   }
}
