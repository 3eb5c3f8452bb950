/*
 * Defers a first-received-data callback for one engine. run passes arg to NERtcImpl, with mode 0
 * choosing the audio event and every other mode the video event.
 */
package com.netease.lava.nertc.impl;

/**
 * 第一次接收数据事件触发回调的runnable
 */
public final class NERtcCallTask implements Runnable {

    public final int mode;
    public final NERtcImpl engine;
    public final long arg;

    public NERtcCallTask(NERtcImpl engine, long arg, int mode) {
        this.mode = mode;
        this.engine = engine;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                NERtcImpl.dispatchFirstAudioDataReceived(engine, arg);
                return;
            default:
                NERtcImpl.dispatchFirstVideoDataReceived(engine, arg);
                return;
        }
    }
}
