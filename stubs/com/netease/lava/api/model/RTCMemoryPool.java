// Stand-in for the RTC engine SDK's object pool (cannot be had): keeps up to maxSize released
// objects for reuse; the callback makes new ones and clears returned ones.
package com.netease.lava.api.model;

import java.util.ArrayDeque;

public class RTCMemoryPool<T> {

    public interface OnPoolCallback<T> {
        T onObjectObtain();

        void onObjectBackToPool(T object);
    }

    private final int maxSize;
    private final OnPoolCallback<T> callback;
    private final ArrayDeque<T> pool = new ArrayDeque<>();

    public RTCMemoryPool(int maxSize, OnPoolCallback<T> callback) {
        this.maxSize = maxSize;
        this.callback = callback;
    }

    public synchronized T obtain() {
        T t = pool.poll();
        return t != null ? t : callback.onObjectObtain();
    }

    public synchronized void release(T object) {
        if (object == null) return;
        callback.onObjectBackToPool(object);
        if (pool.size() < maxSize) pool.add(object);
    }
}
