// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.video;

public interface NERtcVideoCallback {

    boolean onVideoCallback(com.netease.lava.nertc.sdk.video.NERtcVideoFrame a0);
}
