/*
 * Tiny pool of reusable objects, each holding a session id and an account. obtain reuses a pooled
 * instance or creates one, then resets both strings to empty; recycle returns an instance to the
 * pool. Both methods lock poolLock.
 */
package com.netease.nrtc.internal;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

@Keep
public class SessionInfo {
    /**
     * Holds at most two soft references, which the garbage collector may clear.
     */
    public static Queue<SoftReference<SessionInfo>> pool = new ArrayDeque<>(2);
    public static final Object poolLock = new Object();
    public String sessionId;
    public String account;

    public SessionInfo() {
    }

    @CalledByNative
    @Keep
    public static SessionInfo obtain() {
        synchronized(poolLock) {
            SessionInfo obj = null;
            if (pool.size() > 0) {
                // A cleared reference returns null here and falls through to a new instance.
                obj = pool.poll().get();
            }

            if (obj == null) {
                obj = new SessionInfo();
            }

            obj.sessionId = "";
            obj.account = "";
            return obj;
        }
    }

    @CalledByNative
    @Keep
    public void recycle() {
        synchronized(poolLock) {
            // Instances beyond two are dropped. Nothing checks whether this one is already queued,
            // so recycle it only once per obtain.
            if (pool.size() < 2) {
                pool.add(new SoftReference<>(this));
            }

        }
    }
}
