/*
 * Keeps a process-wide table of named string values. init fills it once with device details, and
 * setInfo adds to it. A lock and a volatile flag guard init so that only the first call with a
 * non-null context loads the phone values, and getInfo reads from the same table.
 */
package com.dorsarex.xstate;

import android.content.Context;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.xstate.phoneinfo.PhoneInfo;

import java.util.Hashtable;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class XState {
    private static Context appContext;
    /**
     * Hashtable synchronizes each call and rejects null keys and values.
     */
    private static final Hashtable<String, String> info = new Hashtable<String, String>();
    private static volatile boolean initialized = false;
    private static Lock lock = new ReentrantLock();

    public static String getInfo(String key) {
        return (null != key) ? (String) info.get(key) : null;
    }

    public static void init(Context context) {
        lock.lock();
        try {
            // A later call returns here without reloading; a null context leaves the flag false,
            // so a later call can try again.
            if (initialized) {
                return;
            }
            if (context != null) {
                appContext = context;
                initPhoneInfo(context);
                initialized = true;
                Logger.info("ApiSDK.XState", "[init] init XState OK, isInit=" + initialized);
            } else {
                Logger.error("ApiSDK.XState", "parameter context for init(Context context) is null.");
            }
        } catch (Exception e) {
            Logger.error("ApiSDK.XState", "[XState] init error.", e);
        } finally {
            lock.unlock();
        }
    }

    public static void setInfo(String key, String value) {
        // A null key or value is logged and dropped instead of stored.
        if ((null != key) && (null != value)) {
            info.put(key, value);
            Logger.debug("ApiSDK.XState", "set XStateInfo success. " + key + "=" + value);
        } else {
            Logger.debug("ApiSDK.XState", "set XStateInfo failed. " + key + "=" + value);
        }
    }

    private static void initPhoneInfo(Context context) {
        // If one getter throws, the remaining puts are skipped but the values already stored stay;
        // the error is logged and init still marks itself done.
        try {
            info.put("imei", PhoneInfo.getImei(context));
            info.put("imsi", PhoneInfo.getImsi(context));
            info.put("deviceId", PhoneInfo.getDeviceId2(context));
            info.put("ua", PhoneInfo.getUserAgent(context));
            info.put("screen_width", PhoneInfo.getScreenWidth(context));
            info.put("screen_height", PhoneInfo.getScreenHeight(context));
        } catch (Exception e) {
            Logger.error("ApiSDK.XState", "initPhoneInfo error", e);
        }
        // Logs only four of the stored values; the screen sizes are left out.
        new Logger("ApiSDK.XState").append(";\n").append("imei").append("=").append(getInfo("imei")).append(";\n")
                .append("imsi").append("=").append(getInfo("imsi")).append(";\n").append("deviceId").append("=")
                .append(getInfo("deviceId")).append(";\n").append("ua").append("=").append(getInfo("ua")).append(";\n")
                .logDebug();
    }
}
