/*
 * Implements the local recorder interface without holding any recording state: dispose and both
 * stop methods only log a warning inside a lock, and the stop methods return false. A separate
 * runnable checks free external storage and reposts itself every second on a handler while more
 * than 20 MiB remain. That handler is bound to the looper of the thread that constructs the
 * object.
 */
package com.netease.nrtc.rec.impl;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.netease.yunxin.base.annotation.Keep;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.Compatibility;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import sdk.media.rec.api.LocalRecorder;

@Keep
public class RecEngine implements LocalRecorder {
    private static final String TAG = "RecordEngine";

    /**
     * Bound to the looper of the constructing thread, so storageChecker's reposts run on that
     * thread.
     */
    public Handler handler = new Handler(Looper.myLooper());

    public final Object lock = new Object();

    public Set<Long> uids;

    //构造函数

    public RecEngine() {
        Trace.d(TAG, "ctor");
        uids = new HashSet<>();
    }


    @Override
    public void dispose() {
        Trace.i(TAG, "dispose local recorder");
        // Every entry point takes this same monitor, and storageChecker also uses it.
        synchronized (lock) {
            Trace.w(TAG,"local record is not initialized");
        }
    }

    // Local recording is never initialized here, so stopping always reports failure.
    @Override
    public boolean stopAvRecording(long uid) {

        Trace.i(TAG, "stop av local recording, uid:" + uid);
        synchronized (lock) {
            Trace.w(TAG,"local record is not initialized");
        }
        return false;
    }



    // Local recording is never initialized here, so stopping always reports failure.
    @Override
    public boolean stopAudioRecording() {
        Trace.i(TAG, "stop audio local recording");
        synchronized (lock) {
            Trace.w(TAG,"local record is not initialized");
        }
        return false;
    }

    /**
     * Nothing here posts this runnable; once something posts it, it keeps itself scheduled.
     */
    public Runnable storageChecker = new Runnable() {
        @SuppressLint("NewApi")
        @Override
        public void run() {

            long storageSize = 0;
            File storageFile = Environment.getExternalStorageDirectory();
            StatFs statFs = null;
            //StatFs 可能抛出IllegalArgumentException
            try {
                // If the path is not accepted, statFs stays null and the check below ends the
                // polling.
                statFs = new StatFs(storageFile.getPath());
            } catch (IllegalArgumentException e){
                Trace.d(TAG,"StatFs exception, "+e.getMessage());
            }

            // Returning without a repost means one failed StatFs stops the polling for good.
            if (null == statFs)
                return;

            // Before API 18 the int getters are used, so one factor is cast to long first. For
            // example, 4096-byte blocks × 1,000,000 free blocks is 4,096,000,000, which would
            // overflow int.
            if (Compatibility.runningOnJellyBeanMR2OrHigher()) {
                storageSize = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
            } else {
                storageSize = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
            }

            // The threshold is 20 × 1024 × 1024 = 20,971,520 bytes, and an exact match also counts
            // as low.
            if (storageSize <= 20 * 1024 * 1024) {
                // Storage is low: stop polling.
                synchronized (lock) {
                }
            } else {
                // The next check runs 1000 ms later on the same handler.
                handler.postDelayed(this, 1000);
            }
        }
    };
}
