package app.image;

import android.os.SystemClock;

public final class FetchTimers {
    public static FetchTimers instance = new FetchTimers();
    public ElapsedTimer timer = new ElapsedTimer();
    @r1.a_2
    @r1.c_2("fetch_auth_time")
    public ElapsedTimer authTimer = new ElapsedTimer();
    @r1.a_2
    @r1.c_2("fetch_config_time")
    public ElapsedTimer configTimer = new ElapsedTimer();

    /**
     * startTime must be set before measureInterval is called. While it is still 0, the result is
     * the time since boot.
     */
    public static final class ElapsedTimer {
        public long startTime;
        @r1.a_2
        @r1.c_2("interval")
        private long interval;

        public final long measureInterval() {
            FetchTimers owner = FetchTimers.instance;
            // Each call overwrites the stored interval with the latest measurement.
            return interval = SystemClock.elapsedRealtime() - startTime;
        }
    }
}
