/*
 * Static helpers for deleting files and directory trees, deriving a file name from an app key, and
 * reading the app's label and package name. Failures in the lookups become fixed fallback strings
 * rather than exceptions.
 */
package com.netease.lava.nertc.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

public class CommonUtil {

    public static void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile() || file.list().length == 0) {
            file.delete();
            return;
        }
        // Recurses into each child, so nested directories are walked depth-first.
        for (String name : file.list()) {
            deleteFile(new File(file, name));
        }
    }

    public static void deleteFiles(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (String path : list) {
            deleteFile(new File(path));
        }
    }

    public static String getAppKeyFileName(String appKey) {
        // Whitespace-only keys count as empty.
        if (appKey == null || appKey.trim().length() == 0) {
            return null;
        }
        // Keeps the first fifth of the key, using integer division, then appends the absolute
        // value of hashCode / 3. A 12-character key keeps 2 characters, and a key shorter than 5
        // gives a name starting with "_". Dividing first means Math.abs never meets
        // Integer.MIN_VALUE, so the suffix is never negative.
        int length = appKey.length() / 5;
        return appKey.substring(0, length) + "_" + Math.abs(appKey.hashCode() / 3);
    }

    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String appName = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                // If labelRes does not name a string resource, getString throws. The catch leaves
                // appName null, so the second lookup below runs.
                appName = context.getResources().getString(packageInfo.applicationInfo.labelRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appName == null) {
            try {
                // getApplicationLabel returns a CharSequence; a label that is not a String makes
                // the cast throw, which is caught like any other failure and ends in the fixed
                // name.
                appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appName == null ? "un_know_app_name" : appName;
    }

    public static String getPkgName(Context context) {
        String packageName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                packageName = packageInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName == null ? "un_know_package_name" : packageName;
    }
}
