/*
 * Second step of an avatar change: after the file upload finishes, it sends the stored file's url
 * and id with the current user id to ApiClient.modifyUserPhoto, and AvatarModifyCallback handles
 * that reply. An upload error ends the flow here, with a warning and the uploading state cleared.
 */
package com.dorsarex.ui.fragment;

import android.support.v4.app.FragmentActivity;

import com.dorsarex.api.ApiClient;
import com.dorsarex.api.upload.entity.RespFileInfo;
import com.dorsarex.api.upload.entity.UploadResponse;
import com.dorsarex.api.upload.listener.FileUploadListener;
import com.dorsarex.service.AccountService;

public class AvatarUploadListener implements FileUploadListener {
	final AccountSettingsFragment fragment;
	
    public AvatarUploadListener(AccountSettingsFragment f) {
    	fragment = f;
    }

    @Override
    public void onError(UploadResponse uploadResp, Object obj) {
    	fragment.showWarningToast("头像上传失败");
    	fragment.hideUploadingState();
    }

    @Override
    public void onSuccess(UploadResponse uploadResp, RespFileInfo destFile, Object obj) {
        AccountService accountService = AccountService.getInstance(null);
        FragmentActivity activity = fragment.getActivity();
        // destFile.id is a boxed number; intValue() narrows it to int and throws if it is null.
        ApiClient.modifyUserPhoto(activity, destFile.url, accountService.getUserId(), destFile.id.intValue(), new AvatarModifyCallback(fragment, activity));
    }
}
