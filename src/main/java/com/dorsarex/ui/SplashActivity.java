/*
 * Launch screen that records startTime, shows the first splash image and starts an upgrade check.
 * When the check reports back without ignoreUpgrade, a logged-in account tries an automatic login.
 * Otherwise it waits out the splash delay and goes to the welcome screen. The checker is disposed
 * in onDestroy.
 */
package com.dorsarex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.AccountService;
import com.dorsarex.service.AppUpgradeService;
import com.dorsarex.service.UpgradeCallback;

public class SplashActivity extends AppBaseActivity implements UpgradeCallback {

  AppUpgradeService startupChecker = null;
  long startTime;

  @Override
  public void onUpgradeChecked(final boolean ignoreUpgrade) {
    // When ignoreUpgrade is true, this method opens no next screen.
    if (!ignoreUpgrade) {
      final AccountService accountService = AccountService.getInstance(context);
      if (accountService.isLoggedIn()) {
        accountService.autoLogin(new LoginFailureListener(this));
      }
      else {
        new LoadingTask(this, startTime, LaunchTarget.LOGIN).execute();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Logger.debug("SplashActivity", "onCreate" + "================getTaskId = " + getTaskId());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);

    startTime = System.currentTimeMillis();

    final ImageView imageviewsplash = (ImageView) findViewById(R.id.imageViewSplash);
    final ImageView imageviewsplash2 = (ImageView) findViewById(R.id.imageViewSplash2);


    imageviewsplash.setVisibility(View.VISIBLE);
    imageviewsplash2.setVisibility(View.INVISIBLE);

    // This second assignment wins, so the two-second minimum counts from just before the upgrade
    // check starts.
    startTime = System.currentTimeMillis();

    startupChecker = new AppUpgradeService(this, true);
    startupChecker.checkUpgrade();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (startupChecker != null) {
      startupChecker.dispose();
    }
  }

}
