package com.netease.nrtc.voice.internal;

import com.netease.yunxin.base.annotation.Keep;

/**
 * 音频引擎模块回调接口
 */
@Keep
public interface AudioNativeCallback {
}
