/*
 * Reports whether the app's main process is currently in the foreground, and holds a static login
 * state that other code can read and change.
 */
package com.dorsarex.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.dorsarex.enums.AppLifecycleState;

import java.util.List;

public class ForegroundChecker {
    /**
     * Public and mutable, it starts as not logged in, and nothing in this file updates it.
     */
    public static AppLifecycleState loginStatus = AppLifecycleState.APP_STATUS_NOT_LOGIN;
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
            .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (appProcesses == null) {
            return false;
        }

        // A process counts only when its name is exactly the package name and its importance
        // equals IMPORTANCE_FOREGROUND; visible or service levels return false.
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
