/*
 * Confirm-button handler of the nickname dialog. It sends the stored nickName to the server as the
 * nickname field of the user info, and NickNameSaveCallback handles the reply.
 */
package com.dorsarex.ui.account;

import android.content.DialogInterface;

import com.dorsarex.api.ApiClient;
import com.dorsarex.model.MimeModel.UserInfoEnum;

class NickNameConfirmListener implements DialogInterface.OnClickListener {

    final NickNameEditActivity activity;

    NickNameConfirmListener(NickNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiClient.modifyUserInfo(activity, UserInfoEnum.USER_INFO_ENUM_NICK_NAME, activity.nickName, new NickNameSaveCallback(activity, activity));
    }
}
