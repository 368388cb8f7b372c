/*
 * Handles the dialog's decline button: a forced upgrade ends the app, while an optional one only
 * reports false to the upgrade listener.
 */
package com.dorsarex.service;

import android.content.DialogInterface;

import com.dorsarex.analytics.tracking.log.Logger;

class UpgradeCancelListener
  implements DialogInterface.OnClickListener
{
  final boolean forced;
  final AppUpgradeService upgradeService;

  UpgradeCancelListener(AppUpgradeService service, boolean forced)
  {
    this.upgradeService = service;
    this.forced = forced;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which)
  {
    dialogInterface.dismiss();

    // a forced upgrade that is declined quits the app
    if (this.forced) {
      Logger.debug("AppUpgradeService", "=================MobclickAgent.onKillProcess ");
      // The analytics agent is told of the kill before System.exit(0), because nothing after exit
      // runs.
      com.umeng.analytics.MobclickAgent.onKillProcess(this.upgradeService.context);

      System.exit(0);
    } else {
      if (this.upgradeService.listener != null)
        this.upgradeService.listener.onUpgradeChecked(false);
    }
  }
}
