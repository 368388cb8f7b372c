/*
 * Wraps android.util.Log behind one process-wide switch: the static methods log a message at once,
 * while an instance gathers pieces with append and writes them under its own tag. When the switch
 * is off, every logging method does nothing and append drops its argument.
 */
package com.dorsarex.analytics.tracking.log;

import android.util.Log;

public class Logger {
    
    /**
     * Shared by every instance and every static call; stays true until setEnabled(false).
     */
    private static boolean enabled = true;

    private String tag = null;
    private StringBuilder buffer = new StringBuilder();

    public Logger(String tag) {
        this.tag = tag;
    }

    public static void debug(String prefix, String message) {
        if (enabled) {
            Log.d(prefix, message);
        }
    }

    public static void error(String prefix, String message, Throwable error) {
        if (enabled) {
            Log.e(prefix, message, error);
        }
    }

    public static void setEnabled(boolean enabled) {
    	// Logged through Log.i directly, so the change is recorded even when logging is being
    	// turned off.
    	Log.i("MsSdkLog", "set MsSdkLog Switch=" +enabled);
        Logger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg, Throwable e) {
        if (enabled) {
            Log.w(tag, msg, e);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    /**
     * Returns this so calls chain, e.g. new Logger(t).append(a).append(b).logDebug(); the buffer
     * is never cleared, so each log call writes all text appended so far.
     */
    public Logger append(Object str) {
        if (enabled) {
            buffer.append(str);
        }
        return this;
    }
    
    public Logger append(String format) {
        if (enabled) {
            buffer.append(format);
        }
        return this;
    }

    public void logError(Throwable e) {
        if (enabled) {
            Log.e(tag, buffer.toString(), e);
        }
    }

    public void logDebug() {
        if (enabled) {
            Log.d(tag, buffer.toString());
        }
    }

    public void logInfo() {
        if (enabled) {
            Log.i(tag, buffer.toString());
        }
    }

}
