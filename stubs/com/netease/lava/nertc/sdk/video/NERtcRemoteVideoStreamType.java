// Stand-in for the RTC SDK's remote stream qualities (cannot be had).
package com.netease.lava.nertc.sdk.video;

public enum NERtcRemoteVideoStreamType {
    kNERtcRemoteVideoStreamTypeHigh, kNERtcRemoteVideoStreamTypeLow
}
