/*
 * Keeps the playback position and duration, in microseconds, of one audio mixing run and limits
 * how often changes are reported. Calling start clears the old values and enables updates. Until
 * then, updatePosition ignores its input.
 */
package com.netease.nrtc.voice;

import com.netease.nrtc.utility.TimeUtils;
import com.netease.yunxin.base.annotation.Keep;

@Keep
public class AudioMixing {
    private long currentUs;
    private long durationUs;
    private long lastSyncTime;
    private boolean pendingChange;
    private boolean started;

    public AudioMixing() {
        resetState();
    }

    private void resetState() {
        // -1 means no position is known yet; getCurrentMs then returns 0, because -1 / 1000
        // truncates to 0 in long division.
        this.currentUs = -1;
        this.durationUs = -1;
        this.lastSyncTime = 0;
        this.pendingChange = false;
        this.started = false;
    }

    public boolean updatePosition(long currentUs, long durationUs) {
        boolean changed = false;
        if (!this.started) {
            return false;
        }
        if ((this.currentUs != currentUs) || (this.durationUs != durationUs)) {
            changed = true;
        }
        this.currentUs = currentUs;
        this.durationUs = durationUs;
        // The flag is OR-ed in, so a change made inside the 300 ms window is kept. The next call
        // past the window reports it, even if that call's values are unchanged.
        pendingChange |= changed;
        int nowMs = TimeUtils.nowMs();
        // report a pending change at most once every 300 ms
        if (pendingChange && nowMs - lastSyncTime > 300) {
            lastSyncTime = nowMs;
            pendingChange = false;
            return true;
        }
        return false;
    }

    public void start() {
        resetState();
        this.started = true;
    }

    public void reset() {
        resetState();
    }

    @Keep
    public long getCurrentMs() {
        return currentUs / 1000;
    }

    @Keep
    public long getDurationMs() {
        return durationUs / 1000;
    }

    public boolean isStarted() {
        return started;
    }
}
