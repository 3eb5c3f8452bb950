/*
 * Keeps launch timings for the process in one shared instance. Each TimeRecord stores a start time
 * and, when saveInterval runs, the milliseconds elapsed since then, measured with elapsedRealtime
 * so wall-clock changes don't shift it. Only the auth and config records, and within a record only
 * the interval, carry Gson expose and serialized-name annotations. toExtraRecord dumps the
 * instance through GsonHelper.
 */
package com.netease.uu.utils;

import android.os.SystemClock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.GsonHelper;

public class AppLaunchRecord {

    private static AppLaunchRecord sInstance = new AppLaunchRecord();

    public static AppLaunchRecord getInstance() {
        return sInstance;
    }

    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Starts true and stays true until setHot is called; nothing here sets it back.
     */
    private boolean coldLaunch = true;

    public boolean isColdLaunch() {
        return coldLaunch;
    }

    public void recordColdLauncherTime() {
        coldLaunchRecord.recordStartTime();
    }

    public void setHot() {
        coldLaunch = false;
    }

    public TimeRecord coldLaunchRecord = new TimeRecord();

    public TimeRecord hotLaunchRecord = new TimeRecord();

    @Expose
    @SerializedName("fetch_auth_time")
    public TimeRecord authRecord = new TimeRecord();

    @Expose
    @SerializedName("fetch_config_time")
    public TimeRecord configRecord = new TimeRecord();

    public static class TimeRecord {
        private long mStartTime;

        @Expose
        @SerializedName("interval")
        private long mInterval;

        public void recordStartTime() {
            mStartTime = now();
        }

        /**
         * Must follow recordStartTime. Without it mStartTime stays 0, and the interval becomes the
         * whole elapsed time since boot.
         */
        public long saveInterval() {
            mInterval = now() - mStartTime;
            return mInterval;
        }
    }

    public String toExtraRecord() {
        GsonHelper gsonHelper = new GsonHelper();
        return gsonHelper.dump(this);
    }
}
