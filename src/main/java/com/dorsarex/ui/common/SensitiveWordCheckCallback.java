/*
 * Handles the sensitive-word check reply for ValueInputActivity. A Boolean true means the entered
 * text was flagged, so the screen stays open with a warning toast. False means the text passed: it
 * is returned as the value extra with RESULT_OK, the keyboard is hidden and the screen closes.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.ContextTools;

public class SensitiveWordCheckCallback extends ApiUICallback {
    final ValueInputActivity activity;

    public SensitiveWordCheckCallback(ValueInputActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object req, Object data) {
        super.onSuccess(response, req, data);
        if(!activity.isFinishing()){
            // Data of any other type, including null, leaves the screen unchanged with no message.
            if(data instanceof Boolean){
                try{
                    if((Boolean)data){
                        ContextTools.showBaseMessage(activity, 2, "输入内容包含敏感词汇");
                    }else{
                        // The text is read from the field when the reply arrives, so edits made
                        // while the check was pending are what gets returned.
                        String value = activity.etValue.getText().toString();
                        Intent intent = new Intent();
                        intent.putExtra("value", value);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.hideKeyboard();
                        activity.finish();
                    }
                }catch (Exception ex){
                    Logger.debug("ValueInputActivity",ex.toString());
                }
            }
        }
    }
}
