/*
 * A fieldless stats type whose toString always returns the same fixed text, with every counter
 * reported as zero.
 */
package com.netease.nrtc.stats;

import com.netease.yunxin.base.annotation.Keep;

import java.util.ArrayDeque;

@Keep
public final class ApmStats {
    static {
        new ArrayDeque<>(2);
    }

    @Override
    public String toString() {
        // The text is constant and reflects no state of the instance.
        String msg = "ApmStats{frameNums=0, lastDelay=0, apmSetDelay=0, aecIndex=0, nearendVolume=0, echoVolume=0, noiseLevel=0, nonlinearLevel=0, aecDelayChangeTimes=0, aecDelayMaxDiff=0}";
        return msg;
    }
}
