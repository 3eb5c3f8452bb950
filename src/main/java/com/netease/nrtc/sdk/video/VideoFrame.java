/*
 * An empty frame type, marked @Keep so that it stays present.
 */
package com.netease.nrtc.sdk.video;

import com.netease.yunxin.base.annotation.Keep;

@Keep
public class VideoFrame {
}
