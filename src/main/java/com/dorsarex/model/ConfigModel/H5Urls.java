/*
 * Groups the web page URLs for certification, coupons, income and insurance.
 */
package com.dorsarex.model.ConfigModel;

public class H5Urls {
    public String chefCertUrl;
    public String couponUrl;
    public String incomeUrl;
    public String chefCouponUrl;
    public String foodInsuranceUrl;
    public H5Urls() {
    }
}
