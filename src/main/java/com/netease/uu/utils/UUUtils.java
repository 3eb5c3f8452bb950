/*
 * Reports device and build facts: a cached root check, a device description, build-type and
 * distribution-channel flags read from the build config, and a shortcut that opens the product web
 * page. The root check first looks at the build tags. If those don't show test keys, it probes a
 * fixed list of su paths and reads the permission string of each file it finds. The result is
 * computed once and kept in static fields for the rest of the process.
 */
package com.netease.uu.utils;

import android.content.Context;
import android.os.Build;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.core.ApiConfig;
import com.netease.uu.core.UUBuildConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class UUUtils {

    /**
     * Cache for checkDeviceRoot; the flag says whether mIsDeviceRoot holds a computed "1" or "0".
     * The fields are not synchronized, so concurrent first calls may each run the check.
     */
    private static boolean mHasCheckDeviceRoot = false;
    private static String mIsDeviceRoot = "0";

    private static boolean checkBuildTags() {
        String tags = Build.TAGS;
        // True when the system build tags include test-keys, one of the two signals the root check
        // accepts.
        return tags != null && tags.contains("test-keys");
    }

    public static String checkDeviceRoot() {
        if (mHasCheckDeviceRoot) {
            return mIsDeviceRoot;
        }
        boolean result = false;
        // The file probe spawns processes, so it runs only when the tag check fails.
        if (checkBuildTags()) {
            result = true;
        } else {
            if (checkRootFileExists()) {
                result = true;
            }
        }
        mHasCheckDeviceRoot = true;
        mIsDeviceRoot = result ? "1" : "0";
        return mIsDeviceRoot;
    }

    private static boolean checkRootFileExists() {
        final String[] paths = {"/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su",
                "/system/su",
                "/system/bin/.ext/.su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                // A path counts only if it exists and its listing shows an execute or setuid bit;
                // the first such path ends the search.
                if (checkSuFileCanExecute(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean checkSuFileCanExecute(String filePath) {
        Process process = null;
        BufferedReader in = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + filePath);
            in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String str = in.readLine();
            if (str != null && str.length() >= 4) {
                // In an ls -l line such as "-rwsr-xr-x", index 3 is the owner's execute slot,
                // where 's' means setuid plus execute and 'x' means plain execute. A null read, a
                // line shorter than four characters or an IOException all give false.
                char flag = str.charAt(3);
                return flag == 's' || flag == 'x';
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The reader is closed and the process destroyed on every path, including the early
            // return above.
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    public static String getDeviceInfo() {
        // Brand, model, Android release and build display string, separated by spaces.
        return String.format(Locale.getDefault(), "%s %s Android %s %s", Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, Build.DISPLAY);
    }

    /**
     * Any build type other than "release" counts as debuggable.
     */
    public static boolean isDebuggable() {
        return !isRelease();
    }
    public static boolean isGrayscale() {
        return ApiConfig.Url.isGrayscaleDomain();
    }

    public static boolean isHuaweiChannel() {
        return UUBuildConfig.CHANNEL.equals("huawei");
    }

    public static boolean isOfficialChannel() {
        return UUBuildConfig.CHANNEL.equals("official");
    }

    public static boolean isOppoChannel() {
        return UUBuildConfig.CHANNEL.equals("oppo");
    }

    public static boolean isRelease() {
        return UUBuildConfig.BUILD_TYPE.equals("release");
    }

    public static boolean isVivoChannel() {
        return UUBuildConfig.CHANNEL.equals("vivo");
    }

    public static boolean isXiaomiChannel() {
        return UUBuildConfig.CHANNEL.equals("xiaomi");
    }

    public static void openUUOfficialWeb(Context context) {
        WebViewActivity.start(context, "", "https://official.example");
    }
}
