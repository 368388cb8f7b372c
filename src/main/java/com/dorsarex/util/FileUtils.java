/*
 * Deletes app files, either recursively or by extension, and builds the paths and
 * collision-resistant names used for pictures; deletions report no failures.
 */
package com.dorsarex.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.UUID;

/**
 * Files of the app under <sdcard>/dorsarex/ and new names for the pictures it writes.
 */
public class FileUtils {

    public static void deleteDirectoryRecursive(String path) {
        deleteRecursive(new File(path));
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; listFiles is null for
     * a plain file or an unreadable folder, which is then deleted directly.
     */
    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes the files directly in dir whose extension is ext, ignoring case ("APK" matches
     * "x.apk").
     */
    public static void deleteFilesWithExtension(String dir, String ext) {
        // Only the top level of dir is scanned, and a missing folder returns at once.
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        String suffix = "." + ext.toLowerCase();
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(suffix)) {
                file.delete();
            }
        }
    }

    public static String getAppImageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/dorsarex/";
    }

    public static File getExternalCacheFile(Context context, String name) {
        // Falls back to the internal cache when external storage is unavailable.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, name);
    }

    public static String newGoodsFileName() {
        return newFileName("goods_");
    }

    public static String newShopFileName() {
        return newFileName("shop_");
    }

    public static String newOriginalFileName() {
        return newFileName("original_");
    }

    private static String newFileName(String prefix) {
        // Yields names such as goods_, then the millis, then the first 8 characters of a random
        // UUID, then .jpg; the random part separates names made in the same millisecond.
        return prefix + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
    }
}
