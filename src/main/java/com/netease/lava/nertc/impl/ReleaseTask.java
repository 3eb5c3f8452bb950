/*
 * Wraps one call on a single target as a Runnable. Mode 0 makes an NERtcImpl leave its channel,
 * mode 1 passes a ByteBuffer to YuvConverter.a, and any other mode makes a CycleEventReporter
 * report at once. The target is cast unchecked, so it must match the mode.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.webrtc.YuvConverter;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import java.nio.ByteBuffer;

/**
 * Runs one of several deferred calls on the given target, selected by mode.
 */
public final class ReleaseTask implements Runnable {
    public final int mode;
    public final Object target;

    public ReleaseTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                NERtcImpl.dispatchLeaveChannel((NERtcImpl)target);
                return;
            case 1:
                YuvConverter.a((ByteBuffer)target);
                return;

            default:
                CycleEventReporter.cycleReportNow((CycleEventReporter) target);
                return;
        }
    }
}
