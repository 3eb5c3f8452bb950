/*
 * Bridges the audio engine core's types and the public SDK audio types. A request format is copied
 * field by field into a new core object. Frames and formats coming back from the core are wrapped
 * in adapters whose getters call into the wrapped core object. NERtcAudioFrameWrapper is the
 * IAudioFrameFilter given to the core: each callback wraps the incoming frame and forwards it to
 * the user's observer, and it does nothing when the observer is null.
 */
package com.netease.lava.nertc.impl.audio;

import com.netease.lava.api.IAudioFrameFilter;
import com.netease.lava.api.model.RTCAudioFormat;
import com.netease.lava.api.model.RTCAudioFrame;
import com.netease.lava.api.model.RTCAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioType;

import java.nio.ByteBuffer;

/**
 * 将 SDK 的回调参数封装成 SDK API 相关的数据定义
 */
public class NERtcLavaAudioAdapter {

    /**
     * 请求封装
     */
    public static RTCAudioFrameRequestFormat wrapReqFormat(NERtcAudioFrameRequestFormat sdkFmt) {
        // Only sample rate, channel count and op mode are carried over. sdkFmt must be non-null,
        // or the first getter throws NullPointerException.
        RTCAudioFrameRequestFormat fmt = new RTCAudioFrameRequestFormat();
        fmt.setSampleRate(sdkFmt.getSampleRate());
        fmt.setChannels(sdkFmt.getChannels());
        fmt.setOpMode(sdkFmt.getOpMode());
        return fmt;
    }

    /**
     * 将内核返回的参数，做API兼容封装
     */
    private static NERtcAudioFrame adoptAudioFrame(RTCAudioFrame coreFrame) {
        // A new adapter, and with it a new format wrapper, is made on every call, so each audio
        // callback allocates two objects.
        return new NERtcAudioFrameAdapter(coreFrame);
    }

    private static NERtcAudioFormat wrapRtcFormat(RTCAudioFormat coreFmt) {
        return new NERtcAudioFormatAdapter(coreFmt);
    }

    public static NERtcAudioFrameWrapper wrapObserver(NERtcAudioFrameObserver observer) {
        return new NERtcAudioFrameWrapper(observer);
    }

    /**
     * Read-only SDK view of a core frame. getData asks the core frame on each call, while the
     * format is wrapped once and reused.
     */
    public static class NERtcAudioFrameAdapter extends NERtcAudioFrame {
        private final RTCAudioFrame core;
        private final NERtcAudioFormat format;


        private NERtcAudioFrameAdapter(RTCAudioFrame core) {
            this.core = core;
            // Wrapping here once means every getFormat call returns the same adapter instance for
            // this frame.
            format = wrapRtcFormat(core.getFormat());
        }

        @Override
        public ByteBuffer getData() {
            return core.getData();
        }

        @Override
        public NERtcAudioFormat getFormat() {
            return format;
        }

    }

    public static class NERtcAudioFormatAdapter extends NERtcAudioFormat {

        private final RTCAudioFormat core;

        private NERtcAudioFormatAdapter(RTCAudioFormat core) {
            this.core = core;
        }

        @Override
        public int getBytesPerSample() {
            return core.getBytesPerSample();
        }

        @Override
        public int getChannels() {
            return core.getChannels();
        }

        @Override
        public int getSampleRate() {
            return core.getSampleRate();
        }

        @Override
        public int getSamplesPerChannel() {
            return core.getSamplesPerChannel();
        }

        @Override
        public NERtcAudioType getType() {
            // The core's type code is converted through NERtcAudioType.find on every call and not
            // cached.
            return NERtcAudioType.find(core.getType());
        }
    }

    /**
     * Receives the core's four audio callbacks and forwards each one, with its frame wrapped, to
     * the matching observer method.
     */
    public static class NERtcAudioFrameWrapper implements IAudioFrameFilter {
        private final NERtcAudioFrameObserver observer;

        @Override
        public void onAudioFrameDidRecord(RTCAudioFrame audioFrame) {
            // A null observer makes every callback a no-op, and then no frame adapter is created.
            if (observer != null) {
                observer.onRecordFrame(adoptAudioFrame(audioFrame));
            }
        }

        @Override
        public void onAudioFrameWillPlayback(RTCAudioFrame audioFrame) {
            if (observer != null) {
                observer.onPlaybackFrame(adoptAudioFrame(audioFrame));
            }
        }

        @Override
        public void onMixedAudioFrame(RTCAudioFrame audioFrame) {
            if (observer != null) {
                observer.onMixedAudioFrame(adoptAudioFrame(audioFrame));
            }
        }

        @Override
        public void onPlaybackAudioFrameBeforeMixing(long userId, RTCAudioFrame audioFrame) {
            if (observer != null) {
                // The user id passes through unchanged next to the wrapped frame, so the observer
                // can tell apart per-user frames taken before mixing.
                observer.onPlaybackAudioFrameBeforeMixingWithUserID(userId, adoptAudioFrame(audioFrame));
            }
        }

        /**
         * The constructor is private, and in this file only wrapObserver creates instances.
         */
        private NERtcAudioFrameWrapper(NERtcAudioFrameObserver observer) {
            this.observer = observer;
        }
    }
}
