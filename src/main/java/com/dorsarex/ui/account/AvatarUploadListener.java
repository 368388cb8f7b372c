/*
 * Second step of an avatar change. Once the image file upload finishes, the returned file url and
 * id are sent with the current user id to modify the user photo, and AvatarUpdateCallback reports
 * that outcome. An upload error instead shows a failure message and hides the upload indicator.
 */
package com.dorsarex.ui.account;

import com.dorsarex.api.ApiClient;
import com.dorsarex.api.upload.entity.RespFileInfo;
import com.dorsarex.api.upload.entity.UploadResponse;
import com.dorsarex.api.upload.listener.FileUploadListener;
import com.dorsarex.service.AccountService;

public class AvatarUploadListener implements FileUploadListener {

    final AccountSettingsdActivity activity;

    public AvatarUploadListener(AccountSettingsdActivity cb) {
        this.activity = cb;
    }

    @Override
    public void onError(UploadResponse reponse, Object cookie) {
        activity.showFailedMessage("头像上传失败");
        activity.hideIconUploading();
    }

    @Override
    public void onSuccess(UploadResponse response, RespFileInfo fileInfo,
                          Object cookie) {

        AccountService accountSvc = AccountService.getInstance(null);
        ApiClient.modifyUserPhoto(activity,
                fileInfo.url, accountSvc.getUserId(),
                fileInfo.id,
                new AvatarUpdateCallback(activity, activity));

    }
}
