/*
 * Static device helpers: native CPU queries, plus text helpers that read a number from a file's
 * first line and take the value from a "key: value" line.
 */
package com.netease.nrtc.device;

import com.netease.lava.api.Trace;
import ioutil.IoUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceUtils {
    public static int cachedCpuCount;

    public DeviceUtils() {
    }

    public static native long getCpuFeatures();

    public static native int getCpuCount();

    public static native int getCpuFamily();

    /**
     * Returns 0 when the first line is missing or not a plain number: an empty file makes readLine
     * return null and parseLong rejects it, and a line like " 42" fails the same way because
     * nothing trims it.
     */
    public static long readLongFromFile(String filePath) {
        long result = 0L;

        try {
            BufferedReader reader = new BufferedReader(new FileReader(filePath));
            try {
                String line = reader.readLine();

                try {
                    result = Long.parseLong(line);
                } catch (NumberFormatException e) {
                    Trace.e("DeviceUtils", "parseLong error." + e);
                }
            } finally {
                IoUtils.closeQuietly(reader);
            }
        } catch (IOException e) {
            // unreadable file: the result stays 0
        }

        return result;
    }

    /**
     * Example: "cpu cores : 4" gives "4", while "a:b:c" or "key:" gives "". Only exactly two parts
     * count, and split drops trailing empty tokens.
     */
    public static String parseValueAfterColon(String line) {
        String[] tokens = line.split(":");
        return tokens.length != 2 ? "" : tokens[1].trim();
    }
}
