/*
 * Entry screen with two buttons that route to registration or login through ContextTools. The
 * activity itself is the click listener for both buttons.
 */
package com.dorsarex.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.ContextTools;

public class WelcomeActivity extends AppBaseActivity implements View.OnClickListener {

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    Logger.debug("WelcomeActivity", "onCreate" + "================getTaskId = " + getTaskId());
    // requestWindowFeature must run before setContentView, because Android rejects it once content
    // has been set.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);

    setContentView(R.layout.activity_welcome);

    findViewById(R.id.ui_btn_viewpage_reg).setOnClickListener(this);
    findViewById(R.id.ui_btn_viewpage_login).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Clicks from any other view match no case and do nothing.
    switch (v.getId()) {
      case R.id.ui_btn_viewpage_login:
        ContextTools.goToLogin(this);
        break;
      case R.id.ui_btn_viewpage_reg:
        ContextTools.goToRegister(this);
        break;
    }
  }
}
