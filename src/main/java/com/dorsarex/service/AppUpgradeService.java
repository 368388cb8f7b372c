/*
 * Runs the app upgrade check. checkUpgrade asks the API for config-center status with a
 * ConfigCenterCallback, which stores the upgrade info on this service and then calls
 * showUpgradeDialog. The dialog's buttons are separate listener classes that read this service's
 * context, listener and upgradeInfo fields, so those must stay set while the dialog is open. Paths
 * that end without a download report false to the UpgradeCallback listener.
 */
package com.dorsarex.service;

import android.app.AlertDialog;
import android.content.Context;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.UpgradeState;
import com.dorsarex.model.AppUpgrade;
import com.dorsarex.model.ConfigModel.ConfigCenterInfo;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.FileUtils;

import java.io.File;

public class AppUpgradeService
{
  private boolean silentMode;
  AppUpgrade upgradeInfo;
  UpgradeCallback listener = null;

  Context context = null;
  ConfigCenterInfo configInfo = null;

  public AppUpgradeService(Context context, boolean silent)
  {
    this.silentMode = true;

    this.upgradeInfo = null;

    Logger.debug("AppUpgradeService", "========================AppUpgradeService new ");
    this.context = context;
    this.silentMode = silent;
    // The context must implement UpgradeCallback, or this cast throws ClassCastException and the
    // service is not built.
    this.listener = ((UpgradeCallback)this.context);
  }

  public void dispose()
  {
  }

  public void checkUpgrade()
  {
    ApiClient.findAppUpgradeStatus(this.context, this.silentMode, new ConfigCenterCallback(this, this.context));
  }

  /**
   * Precondition: upgradeInfo is non-null; ConfigCenterCallback calls this only after assigning
   * it.
   */
  final void showUpgradeDialog()
  {
    String dirPath = FileUtils.getAppImageDir();
    File dir = new File(dirPath);
    if (!dir.exists()) {
      dir.mkdirs();
    }

    // Any APK left from an earlier download is deleted, so the download task writes a fresh file
    // at the same path.
    File apkFile = new File(dirPath, this.context.getString(R.string.apk_name));
    if (apkFile.exists()) {
      apkFile.delete();
    }

    if (this.upgradeInfo.showNotice) {
      UpgradeState upgradeState = UpgradeState.fromCode(this.upgradeInfo.upgrade);
      if (upgradeState.equals(UpgradeState.NO_NEW_VERSION))
      {
        if (!this.silentMode) {
          ContextTools.showBaseMessage(this.context, 2, this.upgradeInfo.desc);
        }
        if (this.listener != null)
          this.listener.onUpgradeChecked(false);
      }
      else {
        // Only MUST_UPGRADE makes the dialog forced; any other code except NO_NEW_VERSION gives an
        // optional upgrade, and the non-cancelable dialog makes the user pick a button.
        boolean forced = upgradeState.equals(UpgradeState.MUST_UPGRADE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setCancelable(false);
        if (forced)
        {
          builder.setTitle("请升级到小厨新版本！");
        }
        else
          builder.setTitle("小厨有新版本啦！");
        builder.setMessage(this.upgradeInfo.desc);

        builder.setPositiveButton("升级", new UpgradeDownloadListener(this, apkFile, forced));

        builder.setNegativeButton(forced ? "退出" : "不升级", new UpgradeCancelListener(this, forced));

        AlertDialog dialog = builder.create();
        dialog.show();
      }
    }
    else
      if (this.listener != null)
        this.listener.onUpgradeChecked(false);
  }
}
