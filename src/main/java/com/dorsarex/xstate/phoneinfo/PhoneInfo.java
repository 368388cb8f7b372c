/*
 * Supplies device identifiers and hardware facts, which XState loads into its table. The
 * identifier getters share one pattern: look in a SharedPreferences file for a Base64-encoded
 * value and decode it if present, otherwise compute the value, store it Base64-encoded through
 * saveValue and return it, so each value is computed once and reused on later calls.
 * getStableDeviceId tries telephony, then the Android id, then a stored UUID, and generateImei
 * builds a fallback when telephony returns a blank id. The screen, memory and storage getters
 * query system services directly without caching.
 */
package com.dorsarex.xstate.phoneinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dorsarex.tracking.StringUtils;
import com.dorsarex.analytics.tracking.log.Logger;

import java.io.File;
import java.util.Random;
import java.util.UUID;

public class PhoneInfo {
    private static String cache = "";

    /**
     * Returns the cached value when present; otherwise takes the telephony device id, falls back
     * to generateImei when it is blank, removes spaces and left-pads with zeros to 15 characters,
     * e.g. "12345" becomes "000000000012345". Longer values are kept as they are.
     */
    public static String getImei(Context context) {
        String imei = "";
        SharedPreferences appSettings = context.getSharedPreferences("apisdk_imei_new", 0);
        String cacheImei = appSettings.getString("apisdk_imei_new", null);
        if (StringUtils.isNotBlank(cacheImei)) {
            imei = new String(Base64.decode(cacheImei, 0));
        } else {
            TelephonyManager phoneMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = phoneMgr.getDeviceId();
            if (StringUtils.isBlank(imei)) {
                imei = generateImei();
            }
            imei = imei.replaceAll(" ", "").trim();

            // pad with leading zeros to 15 characters
            while (imei.length() < 15) {
                imei = "0" + imei;
            }
            // The padded value is what gets cached, so later calls decode the same 15-character
            // string.
            saveValue(appSettings, "apisdk_imei_new", Base64.encodeToString(imei.getBytes(), Base64.DEFAULT));
            imei = imei.trim();
        }
        return imei;
    }

    /**
     * Skips the write when any argument is null. On API 9 and later apply writes to disk in the
     * background; before that, commit writes synchronously.
     */
    private static void saveValue(SharedPreferences appSettings, String key, String value) {
        if ((appSettings == null) || (key == null) || (value == null)) {
            return;
        }
        SharedPreferences.Editor e = appSettings.edit();
        e.putString(key, value);
        if (Build.VERSION.SDK_INT >= 9) {
            e.apply();
        } else {
            e.commit();
        }
    }

    /**
     * Returns total and available bytes of external storage in slots 0 and 1, each a block count
     * times the block size; both stay 0 when the storage is not mounted.
     */
    public static long[] getStorageInfo() {
        long[] storageInfo = new long[2];
        String storage = android.os.Environment.getExternalStorageState();
        if (android.os.Environment.MEDIA_MOUNTED.equals(storage)) {
            File sdcardDir = android.os.Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availCount = sf.getAvailableBlocks();
            storageInfo[0] = (blockCount * blockSize);
            storageInfo[1] = (availCount * blockSize);
        }
        return storageInfo;
    }

    /**
     * Builds a 15-character id from three parts: the last five digits of the decimal millisecond
     * time, the first six characters of Build.MODEL with spaces removed and padded with '0' (e.g.
     * "Nexus 5" becomes "Nexus5", "Mi" becomes "Mi0000"), and the first four hex digits of a
     * random long seeded with that time.
     */
    private static String generateImei() {
        StringBuffer buff = new StringBuffer();
        try {
            long timeMillis = System.currentTimeMillis();
            String timeHex = String.valueOf(timeMillis);
            buff.append(timeHex.substring(timeHex.length() - 5));
            StringBuffer buffer = new StringBuffer();
            buffer.append(Build.MODEL.replaceAll(" ", ""));
            while (buffer.length() < 6) {
                buffer.append('0');
            }
            buff.append(buffer.substring(0, 6));
            Random random = new Random(timeMillis);
            long rLong = 0L;
            // Draws until the value is at least 4096, which skips negatives and guarantees at
            // least four hex digits for the substring below.
            while (rLong < 4096L) {
                rLong = random.nextLong();
            }
            String rHex = Long.toHexString(rLong);
            buff.append(rHex.substring(0, 4));
        } catch (Exception e) {
            Logger.error("ApiSDK.PhoneInfo", "[generateImei] error.", e);
        }
        return buff.toString();
    }

    /**
     * Uses the same caching, space removal and zero padding to 15 characters as getImei, but
     * starts from the subscriber id, with generateImei as the fallback.
     */
    public static String getImsi(Context context) {
        String imsi = "";
        SharedPreferences appSettings = context.getSharedPreferences("apisdk_imsi_new", 0);
        String cacheImsi = appSettings.getString("apisdk_imsi_new", null);
        if (StringUtils.isNotBlank(cacheImsi)) {
            imsi = new String(Base64.decode(cacheImsi, 0));
        } else {
            TelephonyManager phoneMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imsi = phoneMgr.getSubscriberId();
            if (StringUtils.isBlank(imsi)) {
                imsi = generateImei();
            }
            imsi = imsi.replaceAll(" ", "").trim();
            // pad with leading zeros to 15 characters
            while (imsi.length() < 15) {
                imsi = "0" + imsi;
            }
            saveValue(appSettings, "apisdk_imsi_new", Base64.encodeToString(imsi.getBytes(), Base64.DEFAULT));
        }
        return imsi;
    }

    /**
     * Builds a string of the form APISDK/<literal>
     * (Android;<release>;phone;<manufacturer>;<model>;<density bucket>) and caches it, so later OS
     * or display changes are not reflected while the stored value remains.
     */
    public static String getUserAgent(Context context) {
        SharedPreferences appSettings = context.getSharedPreferences("apisdk_baseinfo_new", 0);
        String baseinfo = appSettings.getString("apisdk_baseinfo_new", null);
        if (StringUtils.isNotBlank(baseinfo)) {
            return new String(Base64.decode(baseinfo, 0));
        }
        StringBuilder sb = new StringBuilder();
        String osVersion = Build.VERSION.RELEASE;
        String brand = Build.MANUFACTURER;
        String model = Build.MODEL;
        String density = getDensityBucket(context);
        sb.append("APISDK/").append("$$#sdk_version#$$");
        sb.append(" (");
        sb.append("Android").append(";");
        sb.append(osVersion).append(";");
        sb.append("phone").append(";");
        sb.append(brand).append(";");
        sb.append(model).append(";");
        sb.append(density);
        sb.append(")");
        saveValue(appSettings, "apisdk_baseinfo_new", Base64.encodeToString(sb.toString().getBytes(), Base64.DEFAULT));
        return sb.toString();
    }

    /**
     * Caches the first result of getStableDeviceId, so its chain of fallbacks runs only when
     * nothing is stored.
     */
    public static String getDeviceId2(Context context) {
        SharedPreferences appSettings = context.getSharedPreferences("apisdk_divice_id_new", 0);
        String deviceId = appSettings.getString("apisdk_divice_id_new", null);
        if (StringUtils.isNotBlank(deviceId)) {
            return new String(Base64.decode(deviceId, 0));
        }
        deviceId = getStableDeviceId(context);
        saveValue(appSettings, "apisdk_divice_id_new", Base64.encodeToString(deviceId.getBytes(), Base64.DEFAULT));
        return deviceId;
    }

    /**
     * Generates a random UUID once and then serves it from preferences, so the last fallback of
     * getStableDeviceId gives the same value on every call.
     */
    public static String getUuid(Context context) {
        SharedPreferences appSettings = context.getSharedPreferences("apisdk_uuid_new", 0);
        String uuid = appSettings.getString("apisdk_uuid_new", null);
        if (StringUtils.isNotBlank(uuid)) {
            return new String(Base64.decode(uuid, 0));
        }
        uuid = UUID.randomUUID().toString();
        saveValue(appSettings, "apisdk_uuid_new", Base64.encodeToString(uuid.getBytes(), Base64.DEFAULT));
        return uuid;
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    /**
     * Returns the default display width in pixels as a decimal string, as reported by
     * Display.getSize.
     */
    public static String getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        Point outSize = new Point();
        disp.getSize(outSize);
        return "" + outSize.x;
    }

    public static String getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        Point outSize = new Point();
        disp.getSize(outSize);
        return "" + outSize.y;
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * Maps densityDpi to a bucket name: 320 gives xhdpi, 480 and 640 give xxhdpi, 240 gives hdpi,
     * 160 and 120 give mdpi, and any other value, such as 213, falls through to hdpi.
     */
    private static String getDensityBucket(Context context) {
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int density = outMetrics.densityDpi;
        switch (density) {
        case 320:
            return "xhdpi";
        case 480:
        case 640:
            return "xxhdpi";
        case 240:
            return "hdpi";
        case 160:
        case 120:
            return "mdpi";
        }

        return "hdpi";
    }

    // falls back from the telephony device id to the Android id, then to a stored UUID
    private static String getStableDeviceId(Context context) {
        String deviceId = null;
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = tm.getDeviceId();
        if (!StringUtils.isNotBlank(deviceId)) {
            deviceId = getAndroidId(context);
            if (!StringUtils.isNotBlank(deviceId)) {
                deviceId = getUuid(context);
            } else if ("9774d56d682e549c".equalsIgnoreCase(deviceId)) {
                deviceId = getUuid(context);
            }
        } else {
            if ("000000000000000".equalsIgnoreCase(deviceId)) {
                deviceId = getAndroidId(context);
                if (!StringUtils.isNotBlank(deviceId)) {
                    deviceId = getUuid(context);
                } else if ("9774d56d682e549c".equalsIgnoreCase(deviceId)) {
                    deviceId = getUuid(context);
                }
            }
        }
        return deviceId;
    }
}
