/*
 * Builds H5 page addresses from the API host of the current environment. The static fields are
 * computed once, when the class initialises, and may be reassigned later; the three methods build
 * their URL again on every call.
 */
package com.dorsarex.ui.common2;

import com.dorsarex.api.global.ApiSDK;
import com.dorsarex.api.global.SDKConfig;

/**
 * H5 page URLs. They live under "/h5/" on the API host of the current environment; the first five
 * are replaced by the config center's h5Urls when it sends them (ConfigCenterCallback).
 * "{shopID}" and "{logisticsGoodsId}" are filled in by the caller.
 */
public class ApiUrls {

    /**
     * These fields are public and non-final, so a reader gets whatever value was last assigned,
     * which may not be the one built here.
     */
    public static String incomeDetailUrl = h5Url("income_detail.html");
    public static String couponBuyerListUrl = h5Url("coupon_buyer_list.html");
    public static String safeCreditUrl = h5Url("safe_credit.html");
    public static String couponShopUrl = h5Url("coupon_shop.html?shopId={shopID}");
    public static String foodInsuranceUrl = h5Url("food_insurance.html");

    public static String goodsDeliverUrl = h5Url("goods_deliver.html?logisticsGoodsId={logisticsGoodsId}");
    public static String rangeAndCostUrl = h5Url("range_and_cost.html");
    public static String deliveryTimeUrl = h5Url("delivery_time.html");
    public static String travelTimeUrl = h5Url("travel_time.html");
    public static String expressSettingUrl = h5Url("express_setting.html");

    /**
     * The fields take the host when this class is first used, after the application has set it up
     * (URL provider, environment); the methods read it at each call.
     */
    private static String h5Url(String page) {
        // The host from ApiSDK is placed as is between the scheme and /h5/, so it must not carry
        // its own scheme or a trailing slash.
        return "http://" + ApiSDK.getDefaultBaseUrl(SDKConfig.getInstance().getGlobalEnvMode()) + "/h5/" + page;
    }

    public static String aboutIntroUrl() {
        return h5Url("about_intro.html");
    }

    public static String buyersAgreementUrl() {
        return h5Url("buyers_agreement.html");
    }

    public static String jiachuAgreementUrl() {
        return h5Url("jiachu_agreement.html");
    }
}
