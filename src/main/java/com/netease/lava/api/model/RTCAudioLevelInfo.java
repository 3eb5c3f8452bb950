/*
 * Pairs a long user ID with an int level and recycles instances through a static RTCMemoryPool
 * whose callback creates empty objects and clears returned ones with reset. The setters and the
 * static obtain and release carry @Keep and @CalledByNative, while the two getters carry no
 * annotations.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

public class RTCAudioLevelInfo {
    private long userId;
    private int level;

    public static class RTCPoolImpl implements RTCMemoryPool.OnPoolCallback<RTCAudioLevelInfo> {

        private RTCPoolImpl() {}

        @Override
        public RTCAudioLevelInfo onObjectObtain() {
            return new RTCAudioLevelInfo();
        }

        @Override
        public void onObjectBackToPool(RTCAudioLevelInfo info) {
            info.reset();
        }
    }

    /**
     * One pool for all instances, built with 3 and an RTCPoolImpl.
     */
    private static final RTCMemoryPool<RTCAudioLevelInfo> mPool = new RTCMemoryPool<>(3, new RTCPoolImpl());

    /**
     * Returns both fields to 0, the same values a new instance has.
     */
    public void reset() {
        userId = 0;
        level = 0;
    }
    @Override
    public String toString() {
        return "RTCAudioLevelInfo{" +
                "userId=" + userId +
                ", level=" + level +
                "}";
    }

    @Keep
    @CalledByNative
    public static RTCAudioLevelInfo obtain() {
        return mPool.obtain();
    }

    @Keep
    @CalledByNative
    public static void release(RTCAudioLevelInfo object) {
        mPool.release(object);
    }

    public int getLevel() {
        return level;
    }

    public long getUserId() {
        return userId;
    }

    @Keep
    @CalledByNative
    public void setLevel(int level) {
        this.level = level;
    }

    @Keep
    @CalledByNative
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
