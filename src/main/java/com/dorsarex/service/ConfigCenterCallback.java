/*
 * Applies the config-center response that AppUpgradeService.checkUpgrade requests. The model is
 * stored on the service, its fields are copied into LocationService, AppConfig and the ApiUrls
 * static fields, and only then is the upgrade dialog shown. An exception during the copying is
 * logged and skips the remaining steps, including the dialog.
 */
package com.dorsarex.service;

import android.content.Context;
import android.text.TextUtils;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ConfigModel.ConfigCenterInfo;
import com.dorsarex.util.AppConfig;

class ConfigCenterCallback extends ApiUICallback
{
  final AppUpgradeService service;

  ConfigCenterCallback(AppUpgradeService service, Context context)
  {
    super(context);
    this.service = service;
  }

  @Override
  public void onSuccess(ApiResponse response, Object data, Object model) {
    super.onSuccess(response, data, model);
    try {
      // A null model leaves configInfo null and skips every update, so the existing static
      // settings and URLs keep their values.
      this.service.configInfo = ((ConfigCenterInfo)model);
      if (this.service.configInfo != null) {
        LocationService.setSortTypeList(this.service.configInfo.sortTypeList);
        this.service.upgradeInfo = this.service.configInfo.upgradeInfo;
        if ((this.service.configInfo.favoriteInfo != null) && (this.service.configInfo.favoriteInfo.maxLimit != null))
          AppConfig.cacheDays = this.service.configInfo.favoriteInfo.maxLimit;
        // Each H5 URL replaces its ApiUrls value only when non-empty, so a blank or missing server
        // value keeps the one already set.
        if (this.service.configInfo.h5Urls != null) {
          if (!TextUtils.isEmpty(this.service.configInfo.h5Urls.incomeUrl))
            com.dorsarex.ui.common2.ApiUrls.incomeDetailUrl = this.service.configInfo.h5Urls.incomeUrl;
          if (!TextUtils.isEmpty(this.service.configInfo.h5Urls.couponUrl))
            com.dorsarex.ui.common2.ApiUrls.couponBuyerListUrl = this.service.configInfo.h5Urls.couponUrl;
          if (!TextUtils.isEmpty(this.service.configInfo.h5Urls.chefCertUrl))
            com.dorsarex.ui.common2.ApiUrls.safeCreditUrl = this.service.configInfo.h5Urls.chefCertUrl;
          if (!TextUtils.isEmpty(this.service.configInfo.h5Urls.chefCouponUrl))
            com.dorsarex.ui.common2.ApiUrls.couponShopUrl = this.service.configInfo.h5Urls.chefCouponUrl;
          if (!TextUtils.isEmpty(this.service.configInfo.h5Urls.foodInsuranceUrl))
            com.dorsarex.ui.common2.ApiUrls.foodInsuranceUrl = this.service.configInfo.h5Urls.foodInsuranceUrl;
        }
        // Each server flag is copied as it stands onto the AppConfig field named here; guarded
        // sections are skipped when the section or its value is null, while the two lines after
        // this one always assign.
        if ((this.service.configInfo.couponInfo != null) && (this.service.configInfo.couponInfo.isOpen != null))
          AppConfig.debugEnabled = this.service.configInfo.couponInfo.isOpen;
        AppConfig.updateEnabled = this.service.configInfo.isCompatibleLogistics;
        AppConfig.autoRefresh = this.service.configInfo.postageCalcSwitch;
        if ((this.service.configInfo.identificationInfo != null) && (this.service.configInfo.identificationInfo.isOpen != null))
          AppConfig.soundEnabled = this.service.configInfo.identificationInfo.isOpen;
        // The dialog comes last so every config value is in place first; with no upgradeInfo no
        // dialog appears and this callback makes no listener call.
        if (this.service.upgradeInfo != null)
          this.service.showUpgradeDialog();
      }
    } catch (Exception me) {
      Logger.error("AppUpgradeService", me.toString());
    }
  }
}
