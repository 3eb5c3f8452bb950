/*
 * Serialises log writing and uploading onto one HandlerThread started in the constructor. post
 * queues message 0, whose text passes through transform and is appended by writeLine to the file
 * the subclass's getLogFile names. flush2 queues message 1, which runs uploadPending. Both kinds
 * of message run in order on the same looper, so an upload requested after posts sees those lines,
 * except lines waiting on a delayed retry.
 */
package app.eventlog;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import ioutil.IoUtils;

import app.image.AppPrefs;
import app.image.BuildUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import crash.CrashReporter;

public abstract class LogWriter {
    public HandlerThread thread;
    public Handler handler;

    public LogWriter(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        String content = (String) msg.obj;
                        content = transform(content);

                        // 写入失败时最多重试两次
                        boolean ok = writeLine(content);
                        // arg1 counts retries and starts at 0 from obtainMessage, so a line gets
                        // at most three writes, one second apart, and is lost after that. The copy
                        // keeps the original obj, so transform runs again on the untransformed
                        // text.
                        if (!ok && msg.arg1 < 2) {
                            Message forRetry = Message.obtain(msg);
                            forRetry.arg1++;
                            handler.sendMessageDelayed(forRetry, 1000);
                        }
                        break;
                    case 1:
                        uploadPending();
                        break;
                }
            }
        };
    }

    @WorkerThread
    public String transform(String content) {
        return content;
    }

    @SuppressLint("com.netease.uu.lint.checks.UULogDetector")
    public static void logChunked(String tag, String text) {
        // Splits recursively at 4000 characters, so a 9000-character text logs as pieces of 4000,
        // 4000 and 1000.
        if (text.length() > 4000) {
            Log.d(tag, text.substring(0, 4000));
            logChunked(tag, text.substring(4000));
        } else {
            Log.d(tag, text);
        }
    }

    public final void post(String text) {
        if (!BuildUtil.isRelease()) {
            logChunked(thread.getName(), text);
        }
        handler.sendMessage(handler.obtainMessage(0, text));
    }

    public abstract void uploadPending();

    public void flush2() {
        // Before the agreement is accepted, no upload is queued at all.
        if (!AppPrefs.hasAcceptedAgreement()) {
            return;
        }
        // 异步传送
        handler.sendMessage(handler.obtainMessage(1, null));
    }

    /**
     * 日志文件
     */
    @Nullable public abstract File getLogFile();

    public final boolean writeLine(String line) {
        File file = getLogFile();
        // A null file is reported on every attempt, so a line whose retries all fail this way is
        // reported three times.
        if (file == null) {
            Exception e = new Exception(thread.getName() + " logFile is null");
            e.printStackTrace();
            CrashReporter.getInstance().report(e);
            return false;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.append(line).append('\n');
            writer.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }
}
