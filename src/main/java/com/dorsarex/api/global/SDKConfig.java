/*
 * Eagerly created singleton holding process-wide settings. Its setters are package-private, so
 * only code in the api.global package, such as ApiSDK, can change them, while the protocol readers
 * read them on every request. The fields are volatile, so a value set on one thread is seen by
 * readers on another.
 */
package com.dorsarex.api.global;

import android.content.Context;

import com.dorsarex.api.constants.EnvModeEnum;

/**
 * 进程内唯一的SDK配置，由ApiSDK填充，协议参数读取器从这里取值
 */
public class SDKConfig {

    private static final SDKConfig instance = new SDKConfig();

    private volatile Context globalContext;

    /**
     * Stays ONLINE until ApiSDK.setGlobalEnvMode changes it. The other settings start null until
     * set.
     */
    private volatile EnvModeEnum globalEnvMode = EnvModeEnum.ONLINE;

    private volatile String appVersion;

    private volatile String appChannel;

    private volatile String lat;

    private volatile String lng;

    private SDKConfig() {
    }

    public static SDKConfig getInstance() {
        return instance;
    }

    public Context getGlobalContext() {
        return globalContext;
    }

    void setGlobalContext(Context globalContext) {
        this.globalContext = globalContext;
    }

    public EnvModeEnum getGlobalEnvMode() {
        return globalEnvMode;
    }

    void setGlobalEnvMode(EnvModeEnum globalEnvMode) {
        this.globalEnvMode = globalEnvMode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppChannel() {
        return appChannel;
    }

    void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    void setLocation(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
