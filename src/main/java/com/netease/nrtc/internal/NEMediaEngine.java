/*
 * Java wrapper around a native media engine addressed by a long handle. Native calls run while
 * stateLock is held and receive engineHandle, and each public method first checks initialized or
 * loggedIn, skipping the native call when that flag is false. Stats getters fall back to pooled
 * empty objects when the engine is not logged in. Teardown has two phases: dispose on a logged-in
 * engine starts logout and a background checker, which calls dispose every 50 ms until the engine
 * can be released, with a separate timeout task queued at 2 seconds.
 */
package com.netease.nrtc.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.netease.nrtc.stats.AVSyncStat;
import com.netease.nrtc.stats.AudioRxInfo;
import com.netease.nrtc.stats.NetStatInfo;
import com.netease.nrtc.stats.RTCStats;
import com.netease.nrtc.stats.RemoteClientStats;
import com.netease.nrtc.stats.VideoJitterStats;
import com.netease.yunxin.base.annotation.GuardedBy;
import com.netease.yunxin.base.trace.Trace;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import sdk.rtc.engine.report.EventReporter;
import sdk.rtc.engine.report.event.NetStatsEvent;
import sdk.rtc.engine.support.DisposeTimeoutRunnable;

public class NEMediaEngine {
    public static volatile boolean isEnabled =true;
    /**
     * Read and cleared under stateLock; while it is false, methods that check it skip their native
     * call and return false, 0 or nothing.
     */
    @GuardedBy("lock")
    public boolean initialized = false;
    /**
     * Native handle passed to each native method; dispose resets it to 0 after nativeDispose.
     */
    public long engineHandle;
    /**
     * Gates the stats and video-receiving calls, and decides whether dispose must log out before
     * releasing the engine.
     */
    public AtomicBoolean loggedIn = new AtomicBoolean(false);
    public AtomicBoolean publishing = new AtomicBoolean(false);
    public NEMediaEngineSink sink;
    /**
     * Once set, further logout calls while still logged in skip nativeLogout, so it is sent only
     * once.
     */
    public AtomicBoolean logoutDone = new AtomicBoolean(false);
    /**
     * Static, so it holds the elapsedRealtime of the most recent nativeLogout across all
     * instances.
     */
    public static volatile long lastLogoutTime;
    public static volatile long lastCheckTime;
    /**
     * Single lock for the flags and the native handle. dispose calls logout and
     * startDisposeChecker while holding it, which works because Java monitors are reentrant.
     */
    public final Object stateLock = new Object();
    /**
     * Handler on the private nrtc_check thread that retries dispose; null when no check is
     * running.
     */
    public android.os.Handler disposeChecker;

    /**
     * Callers below treat an int result of 0 from these natives as success.
     */
    public final native long nativeCreate(NEMediaEngineSink sink);

    public final native int nativeLogin(long engineHandle, NEMediaEngineConfig config, LoginExtraConfig extraCfg);

    public final native int nativeRelogin(long engineHandle);

    public final native int nativeLogout(long engineHandle, int type, int logoutSdkTimeOut, int logoutNlbTimeOut);

    public final native int nativeDispose(long engineHandle);

    public final native int nativeUnpublishVideo(long engineHandle);

    public final native int nativeUnsubscribeVideo(long engineHandle, long cid);

    public final native int nativeSetAudience(long engineHandle, boolean isAudience);

    public final native int nativeSetVideoBitrateThreshold(long engineHandle, int highLimit, int lowLimit);

    public final native int nativeSetVideoJitterState(long engineHandle, long cid, boolean start);

    public final native RemoteClientStats nativeGetUserStats(long engineHandle, long cid);

    public final native NetStatInfo nativeGetNetStatInfo(long engineHandle);

    public final native RTCStats nativeGetOnceNetStatInfo(long engineHandle);

    public final native RTCStats nativeGetOnceUserStats(long engineHandle);

    public final native int nativeSetLogLevel(long engineHandle, int level);

    public final native SessionInfo nativeGetSessionInfo(long engineHandle);

    public final native VideoJitterStats nativeGetVideoJitterBufferStats(long engineHandle, long cid);

    public final native AVSyncStat nativeGetAVSyncStat(long engineHandle, long cid);

    public final native int nativeSetNetType(long engineHandle, int type);

    public final native int nativeSetQosParams(long engineHandle, int nsTools, int isp, int ipProto, int reserved2, boolean enableTestLog, int spData, int recoveryCtl, int cmd, int datas, int data2);

    public final native int nativeSetAudioQualityMode(long engineHandle, int quality);

    public final native int nativeSetAudioCodecType(long engineHandle, int codecType);

    public final native int nativeSetLiveUrl(long engineHandle, String liveAddr);

    public final native int nativeSetVideoRealInfo(long engineHandle, long videoWidth, int videoHeight, int fps, int bitrate);

    public final native int nativeSetAudioBitrate(long engineHandle, int bitrate);

    public final native int nativeSetAudioBitrateRttThreshold(long engineHandle, int thr1, int thr2, int thr3, int thr4);

    public final native int nativeSetEncodeUsageThresholdPercent(long engineHandle, int encHigh, int encLow);

    public final native int nativeGetVideoDefaultBitrate(long engineHandle, PublishVideoProfile profile, int ret);

    public final native AudioRxInfo nativeGetAudioRxInfo(long engineHandle, long aCid);

    public final native long nativeGetSessionTotalSendBytes(long engineHandle);

    public final native long nativeGetSessionTotalRecvBytes(long engineHandle);

    /**
     * Only stores the sink; no native engine is created here.
     */
    public NEMediaEngine(NEMediaEngineSink sink) {
        this.sink = sink;
    }

    /**
     * Returns false without touching native code when not initialized; otherwise returns true only
     * if the native call returns 0.
     */
    public boolean setAudienceRole(boolean isAudience) {
        synchronized (this.stateLock) {
            if (!this.initialized) {
                Trace.w("NEMediaEngine", "set audience warning");
                return false;
            } else {
                Trace.i("NEMediaEngine", "set audience " + isAudience);
                int ret = nativeSetAudience(this.engineHandle, isAudience);
                return ret == 0;
            }
        }
    }

    /**
     * Checks loggedIn rather than initialized; passing start=false turns off the video jitter
     * state for that cid.
     */
    public boolean stopVideoReceiving(long cid) {
        Trace.i("NEMediaEngine", "stop video receiving:" + cid);
        synchronized (this.stateLock) {
            boolean res = false;
            if (this.loggedIn.get()) {
                res = nativeSetVideoJitterState(this.engineHandle, cid, false) == 0;
                Trace.i("NEMediaEngine", "stop video receiving res:" + res);
            } else {
                Trace.e("NEMediaEngine", "stop video receiving error, not logined!");
            }

            return res;
        }
    }

    public boolean setVideoRealBitrate(int videoWidth, int videoHeight, int fps, int bitrate) {
        synchronized (this.stateLock) {
            if (!this.initialized) {
                Trace.e("NEMediaEngine", "set video real bitrate error, not initialized!");
                return false;
            } else {
                // The int width widens to the native method's long parameter.
                int ret = nativeSetVideoRealInfo(this.engineHandle, videoWidth, videoHeight, fps, bitrate);
                boolean niRet;
                if (ret != 0) {
                    niRet = false;
                } else {
                    niRet = true;
                }
                return niRet;
            }
        }
    }

    /**
     * Example: when logged in, the checker starts and logout runs, but initialized stays true, so
     * the call returns false. The checker then calls dispose every 50 ms, and once loggedIn reads
     * false the last branch frees the native engine and returns true. It also returns true when
     * the engine was never initialized.
     */
    public boolean dispose() {
        synchronized (this.stateLock) {
            if (!this.initialized) {
                Trace.w("NEMediaEngine", "dispose warning, not initialized!");
            } else if (this.loggedIn.get()) {
                this.startDisposeChecker();
                this.logout(0, 0, 0);
            } else {
                int ret = this.nativeDispose(this.engineHandle);
                // Cleared together with initialized, so no later call reuses a released handle.
                this.engineHandle = 0L;
                Trace.i("NEMediaEngine", "dispose result " + ret);
                Trace.ReturnTrace();
                this.initialized = false;
            }

            return !this.initialized;
        }
    }

    /**
     * The three ints go straight to nativeLogout. When not logged in, the sink's onNotLoggedIn
     * runs on the calling thread while stateLock is still held.
     */
    public void logout(int freeze, int gap, int timeout) {
        synchronized (this.stateLock) {
            if (!this.initialized) {
                Trace.w("NEMediaEngine", "logout warning, not initialized!");
            } else if (this.loggedIn.get()) {
                if (!this.logoutDone.get()) {
                    Trace.i("NEMediaEngine", "logout, freeze:" + freeze + ", gap:" + gap + ", timeout:" + timeout);
                    lastLogoutTime = SystemClock.elapsedRealtime();
                    nativeLogout(this.engineHandle, freeze, gap, timeout);
                    Trace.i("NEMediaEngine", "logout -> OK");
                    // Marks the logout as sent and clears publishing; neither loggedIn nor
                    // initialized changes here.
                    this.logoutDone.set(true);
                    this.publishing.set(false);
                }
            } else {
                Trace.w("NEMediaEngine", "logout warning, not logined!");
                // Read once into a local, so the null check and the call use the same sink.
                NEMediaEngineSink sink = this.sink;
                if (sink != null) {
                    sink.onNotLoggedIn();
                }
            }
        }
    }

    /**
     * Does nothing while a checker exists, so repeated dispose calls start only one thread. The
     * retry task and the DisposeTimeoutRunnable share this handler; if dispose succeeds first,
     * quitting the looper drops the still-queued timeout task.
     */
    public final void startDisposeChecker() {
        if (this.disposeChecker == null) {
            Trace.i("NEMediaEngine", "net engine dispose checker start");
            HandlerThread thread = new HandlerThread("nrtc_check");
            thread.start();
            this.disposeChecker = new android.os.Handler(thread.getLooper());
            this.disposeChecker.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean finished = NEMediaEngine.this.dispose();
                    if (!finished) {
                        // Reposts this same runnable, so retries continue until dispose reports
                        // success.
                        NEMediaEngine.this.disposeChecker.postDelayed(this, 50L);
                    } else {
                        NEMediaEngine.this.disposeChecker.getLooper().quit();
                        // Cleared so a later dispose can start a fresh checker.
                        NEMediaEngine.this.disposeChecker = null;
                    }

                }
            }, 50L);
            disposeChecker.postDelayed(new DisposeTimeoutRunnable(this), 2000L);
        }

    }

    /**
     * When not logged in, this and the next two getters return an empty pooled object from obtain
     * instead of calling native code.
     */
    public VideoJitterStats getVideoJitterStats(long cid) {
        synchronized (this.stateLock) {
            return this.loggedIn.get() ? this.nativeGetVideoJitterBufferStats(this.engineHandle, cid) : VideoJitterStats.obtain();
        }
    }

    public NetStatInfo getNetStatInfo() {
        synchronized (this.stateLock) {
            return this.loggedIn.get() ? this.nativeGetNetStatInfo(this.engineHandle) : NetStatInfo.obtain();
        }
    }

    public RemoteClientStats getUserStats(long cid) {
        synchronized (this.stateLock) {
            return this.loggedIn.get() ? this.nativeGetUserStats(this.engineHandle, cid) : RemoteClientStats.obtain();
        }
    }

    /**
     * Builds one NetStatsEvent for the interval from..to with the send-side stats, appends the
     * receive-side stats, and queues the event on the shared EventReporter. Either set is replaced
     * by an empty RTCStats when its native call returns null. Does nothing when not logged in.
     */
    public void reportNetStats(long from, long to) {
        synchronized (this.stateLock) {
            if (this.loggedIn.get()) {
                RTCStats rtcStats = this.nativeGetOnceNetStatInfo(this.engineHandle);
                if (rtcStats == null) {
                    Trace.w("NEMediaEngine", "get net tx stat error");
                    rtcStats = new RTCStats(Collections.emptyMap());
                }

                RTCStats rtcStats2 = this.nativeGetOnceUserStats(this.engineHandle);
                if (rtcStats2 == null) {
                    Trace.w("NEMediaEngine", "get net rx stat error");
                    rtcStats2 = new RTCStats(Collections.emptyMap());
                }

                NetStatsEvent event = new NetStatsEvent(from, to, rtcStats);
                event.statsList.add(rtcStats2);
                EventReporter.instance.addEvent(event);
            }
        }
    }

    /**
     * Both byte totals read 0 when the engine is not initialized.
     */
    public long getTotalSendBytes() {
        synchronized (this.stateLock) {
            return this.initialized ? this.nativeGetSessionTotalSendBytes(this.engineHandle) : 0L;
        }
    }

    public long getTotalRecvBytes() {
        synchronized (this.stateLock) {
            return this.initialized ? this.nativeGetSessionTotalRecvBytes(this.engineHandle) : 0L;
        }
    }

    /**
     * Silently ignored when the engine is not initialized.
     */
    public void setLogLevel(int level) {
        synchronized (this.stateLock) {
            if (this.initialized) {
                nativeSetLogLevel(this.engineHandle, level);
            }
        }
    }
}
