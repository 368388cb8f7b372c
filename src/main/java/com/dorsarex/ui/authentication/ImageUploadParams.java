/*
 * Carries the page settings in and the attachment list back out, serialised as JSON through the
 * intent extra.
 */
package com.dorsarex.ui.authentication;

import com.dorsarex.enums.PictureType;
import com.dorsarex.model.RemoteImageItem;

import java.util.List;

public class ImageUploadParams {
    public List<RemoteImageItem> attachmentList;
    // 最少和最多几张图片
    public int minImageCount = 0;
    public int maxImageCount = 0;
    public PictureType attachmentBizTypeEnum = PictureType.HEALTHCERTIFICATE;
}
