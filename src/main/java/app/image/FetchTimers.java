/*
 * Holds elapsed-time measurements for fetch steps. authTimer and configTimer are marked @Expose
 * under fetch_auth_time and fetch_config_time for Gson, and inside each timer only interval is
 * exposed. To use a timer, set startTime first, then call measureInterval.
 */
package app.image;

import android.os.SystemClock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FetchTimers {
    public static FetchTimers instance = new FetchTimers();
    public ElapsedTimer timer = new ElapsedTimer();
    @Expose
    @SerializedName("fetch_auth_time")
    public ElapsedTimer authTimer = new ElapsedTimer();
    @Expose
    @SerializedName("fetch_config_time")
    public ElapsedTimer configTimer = new ElapsedTimer();

    public static final class ElapsedTimer {
        public long startTime;
        @Expose
        @SerializedName("interval")
        private long interval;

        /**
         * Stores and returns the time since startTime on the elapsedRealtime clock, which keeps
         * counting through deep sleep and ignores wall-clock changes; startTime must come from
         * that same clock. For example, start 1000 and now 1450 give 450.
         */
        public final long measureInterval() {
            FetchTimers owner = FetchTimers.instance;
            return interval = SystemClock.elapsedRealtime() - startTime;
        }
    }
}
