/*
 * Handles the dialog's upgrade button by dismissing the dialog and starting an ApkDownloadTask for
 * the upgrade URL.
 */
package com.dorsarex.service;

import android.content.DialogInterface;

import com.dorsarex.ui.common2.ApkDownloadTask;

import java.io.File;

class UpgradeDownloadListener
  implements DialogInterface.OnClickListener
{
  final File apkFile;
  final boolean forced;
  final AppUpgradeService upgradeService;

  UpgradeDownloadListener(AppUpgradeService service, File file, boolean forced)
  {
    this.upgradeService = service;
    this.apkFile = file;
    this.forced = forced;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which)
  {
    dialogInterface.dismiss();
    // The task gets the APK path that showUpgradeDialog cleared, the forced flag and the
    // UpgradeCallback listener, so any report after this click is left to the task.
    ApkDownloadTask downloadTask = new ApkDownloadTask(upgradeService.context, upgradeService.upgradeInfo.url, apkFile.getAbsolutePath(), forced, upgradeService.listener);

    downloadTask.execute(new Void[0]);
  }
}
