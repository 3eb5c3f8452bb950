/*
 * Holds encoder and send statistics for one simulcast layer, pooled in the same way: obtain takes
 * an instance from a static queue of at most two soft references, or builds one, and zeroes it;
 * the setters fill it; recycle offers it back. The static lock and queue belong to this class
 * alone, so its pool is separate from that of any other class. The three public constants are
 * plain values, and nothing in this class compares level against them.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public class RTCEngineVideoSendSimulcastStats {
    public static final int kSimulcastHighStream = 0; // 高清流
    public static final int kSimulcastLowerStream = 2; // 低清流
    public static final int kSimulcastUnKnow = 100; // 未知

    /**
     * Cap on pooled layer objects. Once two are held, further recycled instances are not kept and
     * are left for garbage collection.
     */
    private static final int MAX_CACHE_SIZE = 2;
    private static final Object mPoolSync = new Object();
    /**
     * Soft references let the garbage collector reclaim idle pooled objects. ArrayDeque has no
     * locking of its own, so obtain and recycle touch it only while holding mPoolSync.
     */
    private static Queue<SoftReference<RTCEngineVideoSendSimulcastStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);
    private int layerAvgFrameQP;
    private long layerBytesSent;
    private int layerEncAvgLineQp;
    private int layerEncodeAvgBlockQp;
    private int layerEncodeComplexity;
    private int layerEncodeNumSmallPCount;
    private int layerFecKbps;
    private int layerFrameTargetBit;
    private int layerFrameTotalBit;
    private int layerHeight;
    private int layerHwEncode;
    private int layerQpMax;
    private int layerReTxKbps;
    private int layerRelKbps;
    private int layerSendFPS;
    private int layerTargetEncodeBitrate;
    private int layerWidth;
    private int level;


    @CalledByNative
    @Keep
    public static RTCEngineVideoSendSimulcastStats obtain() {
        synchronized (mPoolSync) {
            RTCEngineVideoSendSimulcastStats stats = null;
            if (mPool.size() > 0) {
                // If the collector cleared the head reference, get returns null and the entry has
                // already left the queue, so the code falls through and builds a new object.
                stats = mPool.poll().get();
            }

            if (stats == null) {
                stats = new RTCEngineVideoSendSimulcastStats();
            }

            // Clearing happens here rather than in recycle, so a pooled object keeps its old
            // numbers until it is reused.
            stats.reset();
            return stats;
        }
    }

    /**
     * Zeroes every field, level included. Because level 0 equals kSimulcastHighStream, a layer
     * whose level is never set reads as that value.
     */
    private void reset() {
        this.level = 0;
        this.layerBytesSent = 0;
        this.layerWidth = 0;
        this.layerHeight = 0;
        this.layerQpMax = 0;
        this.layerTargetEncodeBitrate = 0;
        this.layerHwEncode = 0;
        this.layerAvgFrameQP = 0;
        this.layerFrameTargetBit = 0;
        this.layerFrameTotalBit = 0;
        this.layerEncodeAvgBlockQp = 0;
        this.layerEncodeNumSmallPCount = 0;
        this.layerEncodeComplexity = 0;
        this.layerEncAvgLineQp = 0;
        this.layerSendFPS = 0;
        this.layerFecKbps = 0;
        this.layerRelKbps = 0;
        this.layerReTxKbps = 0;
    }

    /**
     * Offers this instance back to the pool. The caller should not use it afterwards or recycle it
     * twice, since a later obtain may hand the same object out again.
     */
    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (mPoolSync) {
            // When the pool is full the instance is dropped. Doing the size check and the add
            // under the same lock keeps the queue at two entries or fewer.
            if (mPool.size() < MAX_CACHE_SIZE) {
                SoftReference<RTCEngineVideoSendSimulcastStats> ref = new SoftReference<>(this);
                mPool.add(ref);
            }
        }
    }

    /**
     * Only obtain constructs instances, so every object handed out has been reset.
     */
    private RTCEngineVideoSendSimulcastStats() {
    }

    /**
     * The getters return the stored values unchanged, with no conversion.
     */
    public int getLayerAvgFrameQP() {
        return layerAvgFrameQP;
    }

    public long getLayerBytesSent() {
        return layerBytesSent;
    }

    public int getLayerEncAvgLineQp() {
        return layerEncAvgLineQp;
    }

    public int getLayerEncodeAvgBlockQp() {
        return layerEncodeAvgBlockQp;
    }

    public int getLayerEncodeComplexity() {
        return layerEncodeComplexity;
    }

    public int getLayerEncodeNumSmallPCount() {
        return layerEncodeNumSmallPCount;
    }

    public int getLayerFecKbps() {
        return layerFecKbps;
    }

    public int getLayerFrameTargetBit() {
        return layerFrameTargetBit;
    }

    public int getLayerFrameTotalBit() {
        return layerFrameTotalBit;
    }

    public int getLayerHeight() {
        return layerHeight;
    }

    public int getLayerHwEncode() {
        return layerHwEncode;
    }

    public int getLayerQpMax() {
        return layerQpMax;
    }

    public int getLayerReTxKbps() {
        return layerReTxKbps;
    }

    public int getLayerRelKbps() {
        return layerRelKbps;
    }

    public int getLayerSendFPS() {
        return layerSendFPS;
    }

    public int getLayerTargetEncodeBitrate() {
        return layerTargetEncodeBitrate;
    }

    public int getLayerWidth() {
        return layerWidth;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The setters store their argument as given, with no range check or conversion.
     */
    @CalledByNative
    @Keep
    public void setLayerAvgFrameQP(int layerAvgFrameQP) {
        this.layerAvgFrameQP = layerAvgFrameQP;
    }

    @CalledByNative
    @Keep
    public void setLayerBytesSent(long layerBytesSent) {
        this.layerBytesSent = layerBytesSent;
    }

    @CalledByNative
    @Keep
    public void setLayerEncAvgLineQp(int layerEncAvgLineQp) {
        this.layerEncAvgLineQp = layerEncAvgLineQp;
    }

    @CalledByNative
    @Keep
    public void setLayerEncodeAvgBlockQp(int layerEncodeAvgBlockQp) {
        this.layerEncodeAvgBlockQp = layerEncodeAvgBlockQp;
    }

    @CalledByNative
    @Keep
    public void setLayerEncodeComplexity(int layerEncodeComplexity) {
        this.layerEncodeComplexity = layerEncodeComplexity;
    }

    @CalledByNative
    @Keep
    public void setLayerEncodeNumSmallPCount(int layerEncodeNumSmallPCount) {
        this.layerEncodeNumSmallPCount = layerEncodeNumSmallPCount;
    }

    @CalledByNative
    @Keep
    public void setLayerFecKbps(int layerFecKbps) {
        this.layerFecKbps = layerFecKbps;
    }

    @CalledByNative
    @Keep
    public void setLayerFrameTargetBit(int layerFrameTargetBit) {
        this.layerFrameTargetBit = layerFrameTargetBit;
    }

    @CalledByNative
    @Keep
    public void setLayerFrameTotalBit(int layerFrameTotalBit) {
        this.layerFrameTotalBit = layerFrameTotalBit;
    }

    @CalledByNative
    @Keep
    public void setLayerHeight(int layerHeight) {
        this.layerHeight = layerHeight;
    }

    @CalledByNative
    @Keep
    public void setLayerHwEncode(int layerHwEncode) {
        this.layerHwEncode = layerHwEncode;
    }

    @CalledByNative
    @Keep
    public void setLayerQpMax(int layerQpMax) {
        this.layerQpMax = layerQpMax;
    }

    @CalledByNative
    @Keep
    public void setLayerReTxKbps(int layerReTxKbps) {
        this.layerReTxKbps = layerReTxKbps;
    }

    @CalledByNative
    @Keep
    public void setLayerRelKbps(int layerRelKbps) {
        this.layerRelKbps = layerRelKbps;
    }

    @CalledByNative
    @Keep
    public void setLayerSendFPS(int layerSendFPS) {
        this.layerSendFPS = layerSendFPS;
    }

    @CalledByNative
    @Keep
    public void setLayerTargetEncodeBitrate(int layerTargetEncodeBitrate) {
        this.layerTargetEncodeBitrate = layerTargetEncodeBitrate;
    }

    @CalledByNative
    @Keep
    public void setLayerWidth(int layerWidth) {
        this.layerWidth = layerWidth;
    }

    /**
     * Any int is accepted for level, including values other than the three constants.
     */
    @CalledByNative
    @Keep
    public void setLevel(int level) {
        this.level = level;
    }
}
