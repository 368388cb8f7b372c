/*
 * Holds one food-channel album: titles, cover, description, display type, template URL and text,
 * share template, and the album's shops.
 */
package com.dorsarex.model.homePageModel;

import com.dorsarex.record.model.RecordBean;

import java.util.List;

/**
 * Description: 美食频道专辑DTO
 */
public class AlbumDetailInfo {

    public Long albumId;
    public String mainTitle;
    public String subTitle;
    public String coverUrl;
    public String desc;
    /**
     * 专辑类型 0:纯文本  ; 1:纯图片; 2:html模版
     */
    public Integer type;
    public Integer titleIsDisplay;
    public String templateUrl;
    public RecordBean shareTemp;
    public List<AlbumShopInfo> shopList;

    public String template;
}
