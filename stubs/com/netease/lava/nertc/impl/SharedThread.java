// Stand-in for the RTC SDK's shared worker threads (cannot be had): a "room" thread for channel
// work and a "misc" thread, each made on first use and ended by disposeAll.
package com.netease.lava.nertc.impl;

import android.os.Handler;
import android.os.HandlerThread;

public class SharedThread {

    private static SharedThread room;
    private static SharedThread misc;

    private final HandlerThread thread;
    private final Handler handler;

    private SharedThread(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public Handler getHandler() {
        return handler;
    }

    public static synchronized SharedThread getRoom() {
        if (room == null) room = new SharedThread("nertc-room");
        return room;
    }

    public static synchronized SharedThread getMisc() {
        if (misc == null) misc = new SharedThread("nertc-misc");
        return misc;
    }

    public static synchronized void disposeAll() {
        if (room != null) room.thread.quitSafely();
        if (misc != null) misc.thread.quitSafely();
        room = null;
        misc = null;
    }
}
