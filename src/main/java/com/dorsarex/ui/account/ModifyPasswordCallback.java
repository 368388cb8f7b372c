/*
 * After a successful password change, shows a success message and closes ModifyPasswordActivity;
 * failures are ignored here.
 */
package com.dorsarex.ui.account;

import com.dorsarex.api.UiCallListener;

class ModifyPasswordCallback implements UiCallListener {

    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailed(int flag) {


    }

    @Override
    public void onSuccess(Object data) {
        activity.showSuccessMessage("修改密码成功");
        activity.finish();
    }


}
