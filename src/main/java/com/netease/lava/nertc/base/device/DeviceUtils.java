/*
 * Gathers device facts: a CPU count cached from a native query, the Android ID, helpers for "key :
 * value" lines and numeric text, a reader for a number on a file's first line, and an emulator
 * check delegated to EmulatorCheckUtil.
 */
package com.netease.lava.nertc.base.device;

import android.content.Context;
import android.provider.Settings;

import com.netease.lava.api.Trace;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceUtils {
    private static int cpuNum;

    public static int getCpuNum() {
        // 0 means not yet cached, so if the native call returns 0 it is asked again on every call.
        // There is no locking, so concurrent first calls may each query.
        if (cpuNum == 0) {
            cpuNum = getCpuCount();
        }
        return cpuNum;
    }

    public static String getDeviceId(Context context) {
        return Settings.System.getString(context.getContentResolver(), "android_id");
    }

    public static native int getCpuCount();

    public static native int getCpuFamily();

    public static native long getCpuFeatures();

    public static String parseLine(String line) {
        // Only a line with exactly one colon yields a value. For example, "processor : 7" gives
        // "7", while a line with no colon or with two colons gives "".
        String[] split = line.split(":");
        if (split.length != 2) {
            return "";
        }
        return split[1].trim();
    }

    public static long parseLong(String value) {
        try {
            // parseLong rejects surrounding spaces and null. Bad text is logged and gives 0, the
            // same as a real zero.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            Trace.e("DeviceUtils", "parseLong error." + e);
            return 0L;
        }
    }

    public static long readFreqFromFile(String path) {
        long freq = 0L;
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(path));
            try {
                // An empty file makes readLine return null, which parseLong turns into a logged 0.
                freq = parseLong(bufferedReader.readLine());
            } finally {
                StreamUtils.closeQuietly(bufferedReader);
            }
        } catch (IOException ignored) {
            // unreadable file: report 0
        }
        return freq;
    }

    public static boolean checkIsRunningInEmulator(Context context) {
        return EmulatorCheckUtil.getSingleInstance().readSysProperty(context);
    }
}
