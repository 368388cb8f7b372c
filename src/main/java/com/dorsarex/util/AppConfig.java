/*
 * Mutable static settings shared across the app; each keeps the default shown here until start-up
 * code overwrites it, and readers see whatever value was last written.
 */
package com.dorsarex.util;

/**
 * App-wide settings. imagePath holds the app channel (manifest meta-data UMENG_CHANNEL); the
 * flags and cacheDays (the want-to-eat limit) come from the config center at start-up.
 */
public class AppConfig {

    /**
     * Starts null, so readers must allow for no channel yet.
     */
    public static String imagePath = null;

    /** disk cache size in bytes */
    public static int maxCacheSize = 10 * 1024 * 1024;

    /** height in px of the top bar that slides away while a list scrolls */
    public static int barHeight = 150;

    /** scroll distance in px over which a header image fades */
    public static int thumbnailSize = 300;

    public static int cacheDays = 50;

    public static boolean debugEnabled = false;

    public static boolean updateEnabled = false;

    public static boolean autoRefresh = false;

    public static boolean soundEnabled = false;
}
