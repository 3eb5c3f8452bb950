/*
 * Feeds externally produced raw video frames into a native engine named by a long handle. The
 * handle is registered natively on construction, and putData and setFormat forward only while it
 * is positive. release destroys it and zeroes it, after which both calls do nothing and putData
 * returns -1. The methods that touch the handle are synchronized, so release cannot interleave
 * with a forward.
 */
package com.netease.lava.impl;

import com.netease.lava.api.IVideoCapturer;

public class LavaExternalVideoCapturer implements IVideoCapturer {
    private volatile long engine;
    private int quality;

    public LavaExternalVideoCapturer(long engine) {
        this.engine = engine;
        nativeCreate(engine);
    }

    private native void nativeCreate(long engine);

    private native void nativeDestroy(long engine);

    private native int nativePutData(long engine, byte[] data, int length, int width, int height);

    private native void nativeSetFormat(long engine, int width, int height, int format);

    @Override // com.netease.lava.api.IVideoCapturer
    public synchronized int putData(byte[] data, int length, int width, int height) {
        if (this.engine > 0) {
            return nativePutData(this.engine, data, length, width, height);
        }
        return -1;
    }

    public synchronized void release() {
        nativeDestroy(this.engine);
        this.engine = 0L;
    }

    @Override // com.netease.lava.api.IVideoCapturer
    public synchronized void setFormat(int width, int height, int format) {
        if (this.engine > 0) {
            // quality is the pixel count, e.g. 1280x720 gives 921600. It keeps the last accepted
            // format and is not reset by release.
            this.quality = width * height;
            nativeSetFormat(this.engine, width, height, format);
        }
    }

    public int getQuality() {
        return this.quality;
    }
}
