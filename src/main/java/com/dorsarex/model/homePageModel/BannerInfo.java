/*
 * Describes one food-channel banner: title, city code and name, image, link URL, share template,
 * creator and operator ids, and status.
 */
package com.dorsarex.model.homePageModel;

import com.dorsarex.record.model.RecordBean;

/**
 * Description: 美食频道banner
 */
public class BannerInfo {


    public Long bannerId;
    public String title;
    public Integer cityCode;
    public String city;
    public String image;
    public String url;
    public RecordBean shareTemp;
    public Integer creator;
    public Integer operator;
    /**
     * 奇数是可用 偶数是不可用
     */
    public Integer status;


}
