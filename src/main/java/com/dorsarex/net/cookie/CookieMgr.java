/*
 * Every method that reads or writes takes the same static lock before touching CookieManager, so
 * lookups, stores and the copy in synCookiesByUrl don't interleave across network threads. Each
 * call gets the manager through getCookieManager, which turns cookie acceptance on first. Bare
 * hosts are turned into http URLs by toUrl before any lookup or store.
 */
package com.dorsarex.net.cookie;

import android.webkit.CookieManager;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.api.global.ApiSDK;
import com.dorsarex.api.global.SDKConfig;

import java.net.URL;
import java.util.List;

/**
 * 会话Cookie管理。WebView的CookieManager是唯一的存储：接口应答的Set-Cookie存进去，之后的接口请求从里面取Cookie，
 * 所以WebView和接口看到的是同一份Cookie，removeAllCookie()（退出登录）对两者都生效。
 */
public class CookieMgr {

    private static final String TAG = "CookieMgr";

    private static final Object lock = new Object();

    /**
     * Turns acceptance back on at every fetch, whatever it was set to before.
     */
    public static CookieManager getCookieManager() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        return cookieManager;
    }

    /**
     * Accepts a URL or a bare host (with or without a port); null when there is no cookie.
     */
    public static String getCookie(String hostOrUrl) {
        // Empty input returns null before the lock is taken.
        if (hostOrUrl == null || hostOrUrl.length() == 0) {
            return null;
        }
        synchronized (lock) {
            return getCookieManager().getCookie(toUrl(hostOrUrl));
        }
    }

    /**
     * Stores the Set-Cookie values of a response to the given URL.
     */
    public static void saveCookies(String url, List<String> setCookies) {
        synchronized (lock) {
            CookieManager cookieManager = getCookieManager();
            // Null or empty values are skipped; every other header value is handed to setCookie
            // for the URL.
            for (String setCookie : setCookies) {
                if (setCookie != null && setCookie.length() > 0) {
                    cookieManager.setCookie(url, setCookie);
                }
            }
            // flush writes the store to persistent storage, so saved cookies outlive the process.
            cookieManager.flush();
        }
    }

    /**
     * The host name cookies are kept under: "127.0.0.1:8080/gw" gives "127.0.0.1".
     */
    public static String getDomainByHost(String host) {
        if (host == null || host.length() == 0) {
            return null;
        }
        try {
            return new URL(toUrl(host)).getHost();
        } catch (Exception e) {
            Logger.error(TAG, "getDomainByHost error: " + host, e);
            return null;
        }
    }

    /**
     * Copies the API host's cookies onto the domain of an H5 page, before a WebView opens it.
     */
    public static void synCookiesByUrl(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        // Reads the cookies of the default API base URL for the current environment mode.
        String cookie = getCookie(ApiSDK.getDefaultBaseUrl(SDKConfig.getInstance().getGlobalEnvMode()));
        if (cookie == null) {
            return;
        }
        synchronized (lock) {
            CookieManager cookieManager = getCookieManager();
            // The header form "a=1; b=2" splits into "a=1" and "b=2", and each is set on the page
            // URL with only a name and a value, not the attributes the API host gave.
            for (String pair : cookie.split(";")) {
                if (pair.trim().length() > 0) {
                    cookieManager.setCookie(toUrl(url), pair.trim());
                }
            }
            cookieManager.flush();
        }
    }

    private static String toUrl(String hostOrUrl) {
        return hostOrUrl.contains("://") ? hostOrUrl : "http://" + hostOrUrl;
    }
}
