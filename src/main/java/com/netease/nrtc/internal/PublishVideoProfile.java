/*
 * Video profile argument for nativeGetVideoDefaultBitrate, constructed from width, height, frame
 * rate and bitrate.
 */
package com.netease.nrtc.internal;

import com.netease.yunxin.base.annotation.Keep;

@Keep
public class PublishVideoProfile {
    public PublishVideoProfile(int width, int height, int frameRate, int bitrate) {
    }
}
