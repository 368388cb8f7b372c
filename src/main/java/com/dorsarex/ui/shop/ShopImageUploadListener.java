/*
 * Receives file upload results for ShopSettingsActivity. Both outcomes hide the loading dialog; on
 * success the uploaded local ImageItem is marked uploaded and turned into a RemoteImageItem that
 * the activity applies through modifyRemotePhoto.
 */
package com.dorsarex.ui.shop;

import com.dorsarex.api.upload.entity.RespFileInfo;
import com.dorsarex.api.upload.entity.UploadResponse;
import com.dorsarex.api.upload.listener.FileUploadListener;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.RemoteImageItem;

/*
* 文件上传回调
* */
public  class ShopImageUploadListener implements FileUploadListener
{

    final ShopSettingsActivity activity;

    public ShopImageUploadListener(ShopSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(UploadResponse m, Object rawData)
    {
        // On error only the dialog is hidden; the ImageItem is not marked uploaded.
        activity.hideLoadingDialog();
    }

    @Override
    public void onSuccess(UploadResponse m, RespFileInfo response, Object rawData)
    {
        /*
        * rawData 是上传用的数据
        * response 上传返回的真实数据
        *
        * */

        Logger.debug("app.ui.shop.ShopSettingsActivity", "file " + rawData.toString() + "uploaded!" + response.toString());

        // rawData must be the uploaded ImageItem; if the cast throws, the loading dialog stays
        // open because hideLoadingDialog comes later.
        ImageItem uploadedItem = (ImageItem) rawData;
        uploadedItem.setFileUploaded(true);

        /*上传成功，构建添加Remote信息*/
        // 创建图片item对象
        RemoteImageItem image = new RemoteImageItem();
        // id and URLs come from the server response, while desc and isMain are carried over from
        // the local item.
        image.id = response.id;
        image.desc = uploadedItem.desc;
        image.url = response.url;
        image.thumbUrl = response.thumbUrl;
        image.isMain = uploadedItem.isMain;

        activity.hideLoadingDialog();

        activity.modifyRemotePhoto(image);
    }
}
