// Stand-in for the RTC engine SDK's thread helper (cannot be had): runs a task on the main thread
// or on a handler's thread, optionally waiting until it is done.
package com.netease.lava.base.thread;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.CountDownLatch;

public class ThreadUtils {

    private static final Handler UI = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else UI.post(r);
    }

    public static void runOnUiThreadBlocking(Runnable r) {
        runOnThreadBlocking(UI, r);
    }

    public static void runOnThreadBlocking(Handler handler, Runnable r) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            r.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> {
            try {
                r.run();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
