/*
 * Keeps the state for preloading audio effects: a background handler thread, a concurrent map from
 * integer ids to effect paths and a concurrent map from ids to EffectLoadTask objects. The
 * constructor starts the thread. release() marks every stored task cancelled, empties both maps,
 * drops queued work and quits the looper.
 */
package com.netease.nrtc.voice.effect;

import android.os.Handler;
import android.os.HandlerThread;

import com.netease.yunxin.base.annotation.Keep;
import com.netease.yunxin.base.utils.LooperUtils;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import lib.core.rtc.voice.VoiceConfig;
import lib.core.rtc.voice.effect.EffectLoadTask;

/**
 * 音效加载模块
 */
@Keep
public class AudioEffectLoader {

    public Handler handler;
    public VoiceConfig config;

    public ConcurrentHashMap<Integer, String> effectPaths;

    public ConcurrentHashMap<Integer, EffectLoadTask> tasks;

    public AudioEffectLoader(VoiceConfig config) {
        this.config = config;
        this.tasks = new ConcurrentHashMap<>();
        this.effectPaths = new ConcurrentHashMap<>();
        // The thread must be started before getLooper(), because getLooper() only returns a looper
        // for a live thread.
        final HandlerThread handlerThread = new HandlerThread("preload_load_audio_effect");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public void release() {
        // mark all pending load tasks as cancelled
        final Collection<EffectLoadTask> loaders = tasks.values();
        if (!loaders.isEmpty()) {
            for (final EffectLoadTask loader : loaders) {
                loader.cancelled = true;
            }
        }
        tasks.clear();
        effectPaths.clear();
        // A null token makes the handler remove every pending callback and message, not just those
        // with one token.
        handler.removeCallbacksAndMessages(null);
        LooperUtils.quitSafely(handler);
    }

}
