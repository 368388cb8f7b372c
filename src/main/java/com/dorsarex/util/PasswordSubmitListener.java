/*
 * One instance serves as both the confirm button's listener and the validation request's callback,
 * so onClick starts the check and onSuccess completes it for the same dialog.
 */
package com.dorsarex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;

/**
 * Confirm button of the password dialog: has the password checked by the server and hands the
 * token it returns to the waiting StringValueListener, then closes the dialog. A wrong password
 * leaves the dialog open with the server's message.
 */
class PasswordSubmitListener extends ApiUICallback implements View.OnClickListener {

    final EditText editText;
    final AlertDialog dialog;

    PasswordSubmitListener(EditText editText, Context context, AlertDialog dialog) {
        super(context);
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Not trimmed: spaces count as password characters, and only an empty field is refused
        // before any request.
        String password = editText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            // Shows a prompt instead of calling the server.
            ContextTools.showBaseMessage(mContext, 2, "请输入密码");
            return;
        }
        ApiClient.validatePwd(mContext, password, this);
    }

    @Override
    public void onSuccess(ApiResponse response, Object reqContext, Object token) {
        super.onSuccess(response, reqContext, token);
        if (ContextTools.isActivityFinishing(mContext)) {
            return;
        }
        dialog.dismiss();
        if (ContextTools.cookieListener != null) {
            // A null token reaches the listener as null; any other value is passed as its
            // toString().
            ContextTools.cookieListener.onStringResult(token == null ? null : token.toString());
        }
    }
}
