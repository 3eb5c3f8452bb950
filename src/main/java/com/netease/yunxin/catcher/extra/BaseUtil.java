/*
 * Reads device facts from /proc files and formats byte counts for crash reports. getTotalMemory
 * finds the MemTotal entry with readKeyValue, turns its number-plus-unit text into bytes with
 * parseMemValue, and keeps the result in cachedTotalMemory. The two hex tables are read by the
 * crash-signature code.
 */
package com.netease.yunxin.catcher.extra;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

public class BaseUtil {

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so only one caller fills the cache at a time. A missing entry or a read failure
     * is cached as 0 and is never retried. For example, "3915236 kB" upper-cases to "3915236 KB"
     * and becomes 3915236 * 1024 bytes.
     */
    public static synchronized long getTotalMemory() {
        if (cachedTotalMemory != -1) return cachedTotalMemory;
        // stays -1 (and is read again next time) when the unit is not recognised
        long totalMemory = -1;
        try {
            String key = readKeyValue(new File("/proc/meminfo"), "MemTotal");
            if (!TextUtils.isEmpty(key)) {
                key = key.toUpperCase(Locale.US);
                if (key.endsWith("KB")) {
                    totalMemory = parseMemValue(key, "KB", 1024);
                } else if (key.endsWith("MB")) {
                    totalMemory = parseMemValue(key, "MB", 1024 * 1024);
                } else if (key.endsWith("GB")) {
                    totalMemory = parseMemValue(key, "GB", 1024 * 1024 * 1024);
                }
            } else {
                totalMemory = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            totalMemory = 0;
        }
        return cachedTotalMemory = totalMemory;
    }

    /**
     * Uses the largest unit the size reaches, with two decimals, so anything under 1 MB is shown
     * in KB: 1536 gives "1.50 KB" and 512 gives "0.50 KB".
     */
    public static String formatSize(long size) {
        if (size >= 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.02f GB", (float) size / (1024 * 1024 * 1024));
        } else if (size >= 1024 * 1024) {
            return String.format(Locale.US, "%.02f MB", (float) size / (1024 * 1024));
        } else {
            return String.format(Locale.US, "%.02f KB", (float) size / 1024);
        }
    }


    /**
     * Returns the text after the first colon of the first line whose key equals mark exactly.
     * Returns null when the file is missing, no line matches or reading fails.
     */
    public static String readKeyValue(File file, String mark) {
        if (!file.exists()) return null;
        String value = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file), 1024);
            String line;
            String[] strArr;
            Pattern pattern = Pattern.compile("\\s*:\\s*");
            while ((line = bufferedReader.readLine()) != null) {
                strArr = pattern.split(line, 2);
                if (strArr != null && strArr.length > 1 && strArr[0].equals(mark)) {
                    value = strArr[1];
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bufferedReader);
        }
        return value;
    }

    public static long parseMemValue(String key, String unit, int expand) {
        // The unit serves as a regex split pattern and the number is trimmed. A non-numeric part
        // throws NumberFormatException, which getTotalMemory catches.
        return Long.parseLong(key.split(unit)[0].trim()) * expand;
    }

    public static long cachedTotalMemory = -1;

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final int[] HEX_SHIFTS = new int[]{60, 56, 52, 48, 44, 40, 36, 32, 28, 24, 20, 16, 12, 8, 4, 0,};
}
