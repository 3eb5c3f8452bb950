// Stand-in for the older RTC engine's clock helper (the engine cannot be had): AudioMixing's
// one call, the milliseconds of the monotonic clock.
package com.netease.nrtc.utility;

import android.os.SystemClock;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static int nowMs() {
        return (int) SystemClock.elapsedRealtime();
    }
}
