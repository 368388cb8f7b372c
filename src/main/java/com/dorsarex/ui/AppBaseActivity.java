/*
 * Base activity that adds a lazily built loading dialog, message helpers and app-wide
 * foreground/background reporting. showProgress creates or reuses progressDialog, and
 * dismissProgress hides it; onDestroy also calls dismissProgress. onStop and onResume share the
 * static ForegroundChecker.loginStatus with every subclass. When an activity stops and the app is
 * no longer in the foreground, the status becomes background and is reported to the server. The
 * next resume that sees background flips it back to active and reports again.
 */
package com.dorsarex.ui;

import android.app.Dialog;

import com.dorsarex.api.ApiClient;
import com.dorsarex.app.ForegroundChecker;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.baseui.BaseActivity2;
import com.dorsarex.baseui.ToastUtil;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.AppLifecycleState;
import com.dorsarex.util.ContextTools;

public class AppBaseActivity extends BaseActivity2 {

  protected Dialog progressDialog = null;
  protected String loadingMessage = "载入中";

  public void showToast(final String message) {
    ContextTools.showBaseMessage(this, 0, message);
  }

  public void showErrorToast(final String message) {
    ContextTools.showBaseMessage(this, 2, message);
  }

  /**
   * With cancelable true, any existing dialog is dismissed and a fresh one is built. With false,
   * an existing dialog is kept, so repeated calls show the same instance. Once the activity is
   * finishing, nothing happens at all.
   */
  public void showProgress(boolean cancelable) {
    if (!ContextTools.isActivityFinishing(this)) {
      if (cancelable) {
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
        progressDialog = ToastUtil.createLoadingDialog(this, loadingMessage);
      }
      else if (progressDialog == null) {
        progressDialog = ToastUtil.createLoadingDialog(this, loadingMessage);
      }
      if (progressDialog != null && !progressDialog.isShowing()) {
        progressDialog.show();
      }
    }
  }

  public void showProgress() {
    showProgress(false);
  }

  public void dismissProgress() {
    if (!ContextTools.isActivityFinishing(this)) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    dismissProgress();
  }

  @Override
  protected void onResume() {
    super.onResume();
    final String tag = "AppStatusActivity";
    Logger.debug(tag, "==========onResume");
    // Only the background-to-active transition reports, so moving between activities while already
    // active sends nothing.
    if (AppLifecycleState.APP_STATUS_BACKGROUND == ForegroundChecker.loginStatus) {
      Logger.debug(tag, "==========onResume APP_STATUS_ACTIVE");
      ForegroundChecker.loginStatus = AppLifecycleState.APP_STATUS_ACTIVE;
      ApiClient.updateUserAppStatus(this, ForegroundChecker.loginStatus.getCode(), null);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    final String tag = "AppStatusActivity";
    Logger.debug(tag, "==========onStop");
    if (!ForegroundChecker.isAppForeground(this)) {
      Logger.debug(tag, "==========onStop APP_STATUS_BACKGROUND");
      ForegroundChecker.loginStatus = AppLifecycleState.APP_STATUS_BACKGROUND;
      ApiClient.updateUserAppStatus(this, ForegroundChecker.loginStatus.getCode(), null);
      final DorsarexSellerApp app = (DorsarexSellerApp) getApplication();
      app.onReserved();
    }
  }

}
