/*
 * Base for file loggers, each owning one background HandlerThread named by the subclass, to which
 * log lines and upload requests are posted as messages. save may echo a line to logcat and then
 * queues it; the worker thread formats it and appends it to the file the subclass supplies,
 * retrying failed writes. syncSave runs the same handler step on the calling thread, and
 * startUpload queues the subclass's upload only after the agreement has been shown at launch.
 */
package com.netease.uu.logger;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import ioutil.IoUtils;
import com.netease.uu.utils.PrefUtils;
import com.netease.uu.utils.SentryUtilsKt;
import com.netease.uu.utils.UUUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public abstract class BaseLogger {

    private static final int MSG_LOG = 0;
    private static final int MSG_UPLOAD = 1;

    /**
     * Set through setEnableRemoteDebug; when true, save echoes every line to logcat.
     */
    private boolean enableRemoteDebug = false;

    private HandlerThread mThread;
    private Handler mHandler;

    public BaseLogger(String name) {
        mThread = new HandlerThread(name);
        mThread.start();

        // The handler is bound to the worker thread's looper, so formatLog, write and upload run
        // there for posted messages.
        mHandler = new Handler(mThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case MSG_LOG:
                        String log = (String) msg.obj;
                        log = formatLog(log);
                        boolean success = write(log);
                        // arg1 counts retries and starts at 0 from obtainMessage: a failed write
                        // is resent after one second with arg1 1, then 2, so a line gets at most
                        // three attempts before it is dropped.
                        if (!success && msg.arg1 < 2) {
                            // A copy is needed because the looper recycles a message once
                            // dispatched; it keeps the original unformatted text in obj, so
                            // formatLog is applied afresh on each attempt.
                            msg = Message.obtain(msg);
                            msg.arg1++;
                            mHandler.sendMessageDelayed(msg, 1000);
                        }
                        break;
                    case MSG_UPLOAD:
                        upload();
                        break;
                }
            }
        };
    }

    public abstract void upload();

    /**
     * create a new LogFile if not exist
     *
     * @return return null if create failed
     */
    @Nullable
    public abstract File getLogFile(boolean newer);

    /**
     * Appends the line plus a newline to the subclass's current file; returns false when no file
     * is available or the write throws, which drives the retry in the handler.
     */
    public boolean write(String log) {
        File logFile = getLogFile(false);
        if (logFile == null) {
            Exception e = new Exception(mThread.getName() + " logFile is null");
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
            return false;
        }

        FileWriter writer = null;
        try {
            try {
                writer = new FileWriter(logFile, true);
                writer.append(log).append('\n');
                writer.flush();
            } finally {
                IoUtils.closeQuietly(writer);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * overrode to do format operation before write operation
     * */
    @WorkerThread
    public String formatLog(String log) {
        return log;
    }

    public void setEnableRemoteDebug(boolean enableRemoteDebug) {
        this.enableRemoteDebug = enableRemoteDebug;
    }

    /**
     * @param need whether the log is also printed to logcat in non-release builds
     */
    public void save(String log, boolean need) {
        boolean debug = !UUUtils.isRelease() && need;
        if (debug || LogcatLogger.getInstance().isEnable() || enableRemoteDebug) {
            largeLog(mThread.getName(), log);
        }

        // Queued to the worker thread, so save returns before the line is written.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_LOG, log));
    }

    @SuppressLint("com.netease.uu.lint.checks.UULogDetector")
    public void syncSave(String log, boolean need) {
        boolean debug = !UUUtils.isRelease() && need;
        if (debug || LogcatLogger.getInstance().isEnable()) {
            Log.d(mThread.getName(), log);
        }
        // handleMessage is called directly, so formatting and the first write happen on the
        // caller's thread, while retries after a failed write are still posted to the worker
        // thread.
        mHandler.handleMessage(mHandler.obtainMessage(MSG_LOG, log));
    }

    public void save(String log) {
        save(log, true);
    }

    public void syncSave(String log) {
        syncSave(log, true);
    }

    public void startUpload() {
        if (!PrefUtils.haveDisplayedAgreementWhenLaunch()) {
            return;
        }

        mHandler.sendMessage(mHandler.obtainMessage(MSG_UPLOAD, null));
    }

    @SuppressLint("com.netease.uu.lint.checks.UULogDetector")
    private static void largeLog(String tag, String content) {
        // Splits output into chunks of at most 4000 characters per Log.d call; for example, 9000
        // characters are logged as 4000, 4000 and 1000.
        if (content.length() > 4000) {
            Log.d(tag, content.substring(0, 4000));
            largeLog(tag, content.substring(4000));
        } else {
            Log.d(tag, content);
        }
    }
}
