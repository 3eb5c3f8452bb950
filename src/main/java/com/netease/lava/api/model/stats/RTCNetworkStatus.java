/*
 * Carries one user's uplink and downlink network quality, filled in by native code through the
 * setters and handed out from a shared RTCMemoryPool. obtain and release delegate to that pool.
 * The nested RTCPoolImpl gives the pool a way to create fresh instances and to reset one passed to
 * onObjectBackToPool.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.api.model.RTCMemoryPool;
import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

@Keep
public class RTCNetworkStatus {

    /**
     * Built with 3 and RTCPoolImpl; it is static, so every obtain and release in the process share
     * it.
     */
    private static final RTCMemoryPool<RTCNetworkStatus> mPool = new RTCMemoryPool<>(3, new RTCPoolImpl());

    private long userId;        /** 用户uid **/
    private int upStatus = 0;   /** 上行网络质量 **/
    private int downStatus = 0; /** 下行网络质量 **/

    public void reset() {
        this.userId = 0;
        this.upStatus = 0;
        this.downStatus = 0;
    }

    @Override
    public String toString() {
        return "RTCNetworkStatus{" +
                "userId=" + userId +
                ", upStatus=" + upStatus +
                ", downStatus= " + downStatus +
                '}';
    }

    @CalledByNative
    @Keep
    public static RTCNetworkStatus obtain() {
        return mPool.obtain();
    }

    @CalledByNative
    @Keep
    public static void release(RTCNetworkStatus status) {
        mPool.release(status);
    }

    public int getDownStatus() {
        return downStatus;
    }

    public int getUpStatus() {
        return upStatus;
    }

    public long getUserId() {
        return userId;
    }

    @Keep
    @CalledByNative
    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    @Keep
    @CalledByNative
    public void setUpStatus(int upStatus) {
        this.upStatus = upStatus;
    }

    @Keep
    @CalledByNative
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Its private constructor means the pool field above holds the only instance of this callback.
     */
    public static class RTCPoolImpl implements RTCMemoryPool.OnPoolCallback<RTCNetworkStatus> {

        private RTCPoolImpl() {}

        @Override
        public RTCNetworkStatus onObjectObtain() {
            return new RTCNetworkStatus();
        }

        @Override
        public void onObjectBackToPool(RTCNetworkStatus object) {
            object.reset();
        }
    }
}
