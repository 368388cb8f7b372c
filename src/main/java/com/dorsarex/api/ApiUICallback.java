/*
 * Adapts API callbacks to the UI. Errors show a long toast when a context is set, and every
 * failure path then ends in onFailed, which passes only the return code to an optional
 * UiCallListener.
 */
package com.dorsarex.api;

import android.content.Context;
import android.widget.Toast;

import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.api.listener.ApiCallback;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.ContextTools;

public class ApiUICallback implements
        ApiCallback.ApiBasicListener {

    private static final String TAG = "ApiUICallback";

    protected Context mContext = null;

    protected UiCallListener listener = null;

    public ApiUICallback(){
        mContext = null;
    }

    public ApiUICallback(Context context) {
        this.mContext = context;
        listener = null;
    }

    public ApiUICallback(Context context, UiCallListener uiCallback) {
        this.mContext = context;
        this.listener = uiCallback;
    }

    @Override
    public void onSystemError(ApiResponse apiResponse, Object o) {
        Logger.error(TAG,"onSystemError:"+apiResponse.toString());
        if (mContext != null)
            ContextTools.showBaseMessage(mContext, Toast.LENGTH_LONG, apiResponse.getRtMsg());
        onFailed(apiResponse,o);
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Object reqContext, Object outDo) {
        Logger.info(TAG,"onSuccess:");
        if(listener!=null){
            listener.onSuccess(reqContext);
        }
    }

    @Override
    public void onError(ApiResponse apiResponse, Object reqContext) {
        if (mContext != null)
            ContextTools.showBaseMessage(mContext, Toast.LENGTH_LONG, apiResponse.getRtMsg());
        onFailed(apiResponse,reqContext);
    }

    /**
     * Subclasses can override this one hook to catch both system and business errors.
     */
    public void onFailed(ApiResponse apiResponse,Object reqContext) {
        if(listener!=null){
            listener.onFailed(apiResponse.getRtCode());
        }
    }
}
