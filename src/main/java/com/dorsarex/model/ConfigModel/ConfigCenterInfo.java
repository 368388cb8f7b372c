/*
 * Combines app-wide configuration from the server: upgrade data, guide page and logistics flags,
 * boot screen, home sort types, coupon and identification switches, web page URLs and favourites
 * limit, plus version, newest flag and postage calculation switch.
 */
package com.dorsarex.model.ConfigModel;

import com.dorsarex.model.AppUpgrade;

import java.util.List;

public class ConfigCenterInfo {
    public AppUpgrade upgradeInfo;
    public boolean isOpenGuidPage;
    public boolean isCompatibleLogistics;
    public BootScreenInfo bootScreenInfo;
    public List<HomeSortInfo> sortTypeList;
    public OpenInfo couponInfo;
    public OpenInfo identificationInfo;
    public H5Urls h5Urls;
    public FavouriteInfo favoriteInfo;
    public boolean isNewest;
    public String version;
    public boolean postageCalcSwitch;

    public ConfigCenterInfo() {
    }

}
