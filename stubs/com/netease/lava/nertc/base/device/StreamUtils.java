// Stand-in for the RTC SDK's stream helper (cannot be had).
package com.netease.lava.nertc.base.device;

import java.io.Closeable;

public class StreamUtils {

    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
