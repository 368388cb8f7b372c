/*
 * Static entry point that fills the SDKConfig singleton and the device state once per process.
 * syncInit runs under the class lock, so concurrent calls wait, and only the first call with a
 * non-null context does the work. The volatile init flag lets other threads see the outcome
 * without taking that lock. asyncInit stores the context at once and runs syncInit on a daemon
 * thread, which does not keep the process alive. The setters simply forward to SDKConfig.
 */
package com.dorsarex.api.global;

import android.content.Context;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.api.constants.ApiConstant;
import com.dorsarex.api.constants.EnvModeEnum;
import com.dorsarex.xstate.XState;

/**
 * 接口SDK入口：初始化设备信息，保存版本、渠道、环境和位置
 */
public class ApiSDK {

    private static final String TAG = "ApiSDK";

    private static volatile boolean init = false;

    public static boolean isInit() {
        return init;
    }

    /**
     * XState must be filled before isInit() turns true: the request builder reads its "ua" value.
     */
    public static synchronized void syncInit(Context context) {
        if (init || context == null) {
            return;
        }
        // Prefers the application context, so the stored context does not hold on to an activity.
        // It falls back to the given context when getApplicationContext() returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SDKConfig.getInstance().setGlobalContext(appContext);
        XState.init(appContext);
        init = true;
        Logger.info(TAG, "init OK");
    }

    /**
     * Runs syncInit on a background thread. A request made before it ends runs syncInit itself and
     * waits for it.
     */
    public static void asyncInit(final Context context) {
        if (context == null) {
            return;
        }
        // The context is set before the thread starts, so getGlobalContext is usable at once, even
        // while init is still running.
        SDKConfig.getInstance().setGlobalContext(
                context.getApplicationContext() != null ? context.getApplicationContext() : context);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                syncInit(context);
            }
        }, "ApiSDK-init");
        thread.setDaemon(true);
        thread.start();
    }

    public static void setAppVersion(String appVersion) {
        SDKConfig.getInstance().setAppVersion(appVersion);
    }

    public static void setAppChannel(String appChannel) {
        SDKConfig.getInstance().setAppChannel(appChannel);
    }

    public static void setGlobalEnvMode(EnvModeEnum envMode) {
        SDKConfig.getInstance().setGlobalEnvMode(envMode);
    }

    public static void setLocation(String lat, String lng) {
        SDKConfig.getInstance().setLocation(lat, lng);
    }

    /**
     * Read at call time: DorsarexSellerApp may have pointed the hosts at its URL provider.
     */
    public static String getDefaultBaseUrl(EnvModeEnum envMode) {
        // Any mode other than PREPARE or TEST, null included, gets the online address.
        if (envMode == EnvModeEnum.PREPARE) {
            return ApiConstant.BASE_URL_ENV_PREPARE;
        } else if (envMode == EnvModeEnum.TEST) {
            return ApiConstant.BASE_URL_ENV_TEST;
        }
        return ApiConstant.BASE_URL_ENV_ONLINE;
    }

    public static String getDefaultBaseUrlForNew(EnvModeEnum envMode) {
        if (envMode == EnvModeEnum.PREPARE) {
            return ApiConstant.BASE_URL_ENV_PREPARE_FOR_NEW;
        } else if (envMode == EnvModeEnum.TEST) {
            return ApiConstant.BASE_URL_ENV_TEST_FOR_NEW;
        }
        return ApiConstant.BASE_URL_ENV_ONLINE_FOR_NEW;
    }
}
