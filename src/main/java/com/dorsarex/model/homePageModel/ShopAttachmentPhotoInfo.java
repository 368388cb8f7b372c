/*
 * Holds a photo URL and its description, both null until assigned.
 */
package com.dorsarex.model.homePageModel;

/**
 * 店铺照片
 */
public class ShopAttachmentPhotoInfo {
    public String url;
    public String desc;

    public ShopAttachmentPhotoInfo() {
    }
}
