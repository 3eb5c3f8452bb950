/*
 * Forces the AEC type and NS level compat keys to 0 while the stored audio output device is 1 or
 * 3. contains and adapt both go through AudioOutputCompat. setAudioOutputDevice switches the
 * override on or off at runtime, and prepareConfig loads nothing.
 */
package com.netease.lava.nertc.compat.info;

import com.netease.lava.nertc.compat.CompatibleKey;

import java.util.HashMap;
import java.util.Map;

/**
 * 按音频输出设备覆盖部分兼容配置
 */
public class OverrideAllCompatItem extends CompatItem {

    private AudioOutputCompat audioOutputCompat = new AudioOutputCompat();

    public OverrideAllCompatItem(CompatInfo compatInfo) {
        super(compatInfo);
        prepareConfig();
    }

    @Override
    public boolean contains(String key) {
        // Returns true for the two keys whatever the device is, so adapt can still return null for
        // a key that contains reported.
        if (audioOutputCompat.shouldHijack(key)) {
            return true;
        } else {
           return false;
        }

    }

    @Override
    public Object adapt(String key) {
        if (audioOutputCompat.shouldHijack(key)) {
            // Returns 0 when the device is 1 or 3, otherwise null.
            return audioOutputCompat.hijack(key);
        } else {
            return null;
        }
    }

    @Override
    public void prepareConfig() {
    }

    public void setAudioOutputDevice(int audioOutputDevice) {
        audioOutputCompat.audioOutputDevice = audioOutputDevice;
    }

    public static class AudioOutputCompat {
        private int audioOutputDevice;

        /**
         * Holds exactly the two overridden keys, both mapped to 0, filled in the constructor.
         */
        private Map<String, Object> core = new HashMap<>();

        public AudioOutputCompat() {
            core.put(CompatibleKey.KEY_AUDIO_AEC_TYPE.key, 0);
            core.put(CompatibleKey.KEY_AUDIO_NS_LEVEL.key, 0);
        }

        /**
         * The override is active only for device values 1 and 3; the field starts at 0, so it is
         * off until setAudioOutputDevice is called.
         */
        private boolean use() {
            return audioOutputDevice == 1
                    || audioOutputDevice == 3;
        }

        public Object hijack(String key) {
            return use() ? core.get(key) : null;
        }

        public boolean shouldHijack(String key) {
            return core.containsKey(key);
        }
    }

}
