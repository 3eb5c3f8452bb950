/*
 * Picks a capture frame rate from a comma-separated config of KEY=value pairs, choosing the entry
 * by the pixel count of the requested resolution. findBestFpsForCapturer parses the string with
 * parseString, places width*height into the first ascending threshold it does not exceed, and
 * converts that entry with parseFps. -1 means no entry applies.
 */
package com.netease.lava.video;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoCompatHelper {

    private static final String KEY_LOWEST = "LOWEST";
    private static final String KEY_LOW = "LOW";
    private static final String KEY_480P = "480P";
    private static final String KEY_720P = "720P";
    private static final String KEY_1080P = "1080P";

    private static final long QUALITY_LOWEST_PIXEL = 160 * 120;
    private static final long QUALITY_LOW_PIXEL = 320 * 240;
    private static final long QUALITY_480P_PIXEL = 640 * 480;
    private static final long QUALITY_720P_PIXEL = 1280 * 720;
    private static final int  QUALITY_1080P_PIXEL = 1920 * 1080;

    public static int findBestFpsForCapturer(String config, int width, int height) {
        int bestFps = -1;
        if (!TextUtils.isEmpty(config)) {
            Map<String, String> map = parseString(config);
            // Example: 1280x720 is 921600 pixels. That is above the 480P limit of 307200 and equal
            // to the 720P limit, so the "720P" entry is used. Anything above 1920*1080 fits no
            // bucket and returns -1.
            int a = width * height;
            if ( a <= QUALITY_LOWEST_PIXEL) {
                bestFps = parseFps(map.get(KEY_LOWEST));
            } else if (a <= QUALITY_LOW_PIXEL) {
                bestFps = parseFps(map.get(KEY_LOW));
            } else if (a <= QUALITY_480P_PIXEL) {
                bestFps = parseFps(map.get(KEY_480P));
            }  else if (a <= QUALITY_720P_PIXEL) {
                bestFps = parseFps(map.get(KEY_720P));
            } else if (a <= QUALITY_1080P_PIXEL) {
                bestFps = parseFps(map.get(KEY_1080P));
            }
        }
        return bestFps;
    }

    private static int parseFps(String value) {
        // A missing key gives -1, but a present value that is not an integer makes
        // Integer.parseInt throw NumberFormatException to the caller.
        return value == null ? -1 : Integer.parseInt(value);
    }

    private static Map<String, String> parseString(String alldata) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(alldata)) {
            return null;
        }
        String[] dataArr = alldata.split(",");
        for (String da : dataArr) {
            if (!TextUtils.isEmpty(da)) {
                String[] d = da.split("=");
                // Pieces without exactly one '=' are skipped, and so is "KEY=", because split
                // drops the trailing empty string; a repeated key keeps its last value. Example:
                // "480P=20,720P=15" maps 480P to 20 and 720P to 15.
                if (d.length == 2) {
                    map.put(d[0], d[1]);
                }
            }
        }
        return map;
    }
}
