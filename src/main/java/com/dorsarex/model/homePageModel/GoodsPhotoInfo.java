/*
 * Describes one goods photo: position, full and thumbnail URLs, main flag and description.
 */
package com.dorsarex.model.homePageModel;

public class GoodsPhotoInfo {

    public Integer position;
    public String url;
    public String thumbUrl;
    public Boolean isMain;
    public String desc;
}
