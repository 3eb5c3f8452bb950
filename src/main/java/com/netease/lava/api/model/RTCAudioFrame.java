/*
 * Pairs an RTCAudioFormat with a ByteBuffer of audio data and recycles frame instances through a
 * static RTCMemoryPool, the same way RTCAudioFormat does. obtain and release delegate to that
 * pool, and its callback builds empty frames and clears both references on return.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.nio.ByteBuffer;

public class RTCAudioFrame {
    private RTCAudioFormat format;
    private ByteBuffer data;

    public static class RTCPoolImpl implements RTCMemoryPool.OnPoolCallback<RTCAudioFrame> {

        private RTCPoolImpl() {}

        @Override
        public RTCAudioFrame onObjectObtain() {
            return new RTCAudioFrame();
        }

        @Override
        public void onObjectBackToPool(RTCAudioFrame frame) {
            // Only drops the references: the format is not passed to RTCAudioFormat.release, and
            // the buffer's contents are left untouched.
            frame.format = null;
            frame.data = null;
        }
    }

    /**
     * Shared by all frames, built with 3 and an RTCPoolImpl.
     */
    private static final RTCMemoryPool<RTCAudioFrame> mPool = new RTCMemoryPool<>(3, new RTCPoolImpl());

    @Keep
    @CalledByNative
    public static RTCAudioFrame obtain() {
        return mPool.obtain();
    }

    @Keep
    @CalledByNative
    public static void release(RTCAudioFrame object) {
        mPool.release(object);
    }

    /* ====== Kept methods ======*/

    @Keep
    @CalledByNative
    public ByteBuffer getData() {
        return data;
    }

    @Keep
    @CalledByNative
    public RTCAudioFormat getFormat() {
        return format;
    }

    @Keep
    @CalledByNative
    public void setData(ByteBuffer data) {
        this.data = data;
    }

    @Keep
    @CalledByNative
    public void setFormat(RTCAudioFormat format) {
        this.format = format;
    }
}
