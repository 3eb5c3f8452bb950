/*
 * Common base type; the bridge routes events by their concrete subclass.
 */
package com.netease.nrtc.debug;

public abstract class NRtcDebugEvent {
}
