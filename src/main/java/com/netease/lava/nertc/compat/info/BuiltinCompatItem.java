/*
 * Builds a device-specific default configuration once, at construction, by matching
 * Build.MANUFACTURER and Build.MODEL against fixed device lists. The top-level map holds the
 * camera FPS entry and a nested VoIP audio-profile map with the audio mode and recorder source.
 * Each top-level entry is checked with CompatibleKey.verify and dropped when rejected. Surviving
 * entries go into the item's default layer, which adapt sees only after CompatItem.reload. The
 * nested VoIP entries reach the top level only after load with the VoIP profile key.
 */
package com.netease.lava.nertc.compat.info;

import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;

import com.netease.lava.api.Trace;
import com.netease.lava.nertc.compat.CompatibleKey;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BuiltinCompatItem extends CompatItem {
    private static final String TAG = "BuiltinCompatItem";

    private static final String DEVICE_ID = Build.MANUFACTURER + "#" + Build.BOARD + "#" + Build.MODEL;

    /**
     * prepareConfig runs from the constructor, so the defaults are staged before the item can be
     * registered.
     */
    public BuiltinCompatItem(CompatInfo info) {
        super(info);
        prepareConfig();
    }

    @Override
    public void prepareConfig() {
        final Map<String, Object> defaultConfigs = new HashMap<>(16);

        prepareHwAecConfig(defaultConfigs);
        prepareHwNsConfig(defaultConfigs);
        prepareHwAgcConfig(defaultConfigs);
        prepareEncodeH264BlackList(defaultConfigs);
        prepareDecodeH264BlackList(defaultConfigs);
        prepareAudioOpenSLBlackList(defaultConfigs);
        prepareAudioDecoderMimeBlackList(defaultConfigs);
        prepareCameraFPSList(defaultConfigs);

        // Audio entries go in a separate map under the VoIP profile key. They are verified as one
        // nested value and reach the top level only through CompatItem.load.
        final Map<String, Object> voipConfig = new HashMap<>();
        prepareAudioModeConfig(voipConfig);
        prepareAudioSourceConfig(voipConfig);

        // The map is put even when empty, so the profile key is present on every device.
        defaultConfigs.put(CompatibleKey.KEY_AUDIO_PROFILE_VOIP.key, voipConfig);

        // Entries are dropped through the iterator's own remove; removing through the map during
        // iteration would throw ConcurrentModificationException.
        Iterator<Map.Entry<String, Object>> iterator = defaultConfigs.entrySet().iterator();
        Map.Entry<String, Object> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            if (CompatibleKey.verify(entry.getKey(), entry.getValue()) == null) {
                Trace.w(TAG, "verify fails, discard by key -> " + entry.getKey());
                iterator.remove();
            }
        }

        // false routes the map into the default layer rather than the gray-released one.
        notifyConfigChange(defaultConfigs, false/*update default*/);
    }

    /**
     * These methods are empty and add no entries, so their keys are absent from the defaults.
     */
    private static void prepareHwAecConfig(Map<String, Object> config) {}

    private static void prepareHwNsConfig(Map<String, Object> config) {}

    private static void prepareHwAgcConfig(Map<String, Object> config) {}

    private static void prepareEncodeH264BlackList(Map<String, Object> config) {}

    private static void prepareDecodeH264BlackList(Map<String, Object> config) {}

    private static void prepareAudioOpenSLBlackList(Map<String, Object> config) {}

    private static void prepareAudioDecoderMimeBlackList(Map<String, Object> config) {}

    /**
     * The FPS key is always present, set to null unless one of the listed devices matches. The
     * verify pass in prepareConfig decides whether that entry is kept.
     */
    private static void prepareCameraFPSList(Map<String, Object> config) {
        config.put(CompatibleKey.KEY_VIDEO_CAMERA_FPS.key, null);

        // Manufacturer and model must both match, ignoring case, and all three listed devices get
        // the same value.
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO") && Build.MODEL.equalsIgnoreCase("PEGM00")){
            config.put(CompatibleKey.KEY_VIDEO_CAMERA_FPS.key, "1080P=-1,720P=-1,480P=30,LOW=-1,LOWEST=-1");
        } else if (Build.MANUFACTURER.equalsIgnoreCase("OPPO") && Build.MODEL.equalsIgnoreCase("PEGT00")){
            config.put(CompatibleKey.KEY_VIDEO_CAMERA_FPS.key, "1080P=-1,720P=-1,480P=30,LOW=-1,LOWEST=-1");
        } else if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") && Build.MODEL.equalsIgnoreCase("PLK-AL10")){
            config.put(CompatibleKey.KEY_VIDEO_CAMERA_FPS.key, "1080P=-1,720P=-1,480P=30,LOW=-1,LOWEST=-1");

        }
    }

    /**
     * Branches are tried in order and the first match sets the mode. Every listed device gets
     * AudioManager.MODE_IN_CALL; an unlisted device adds no audio mode entry.
     */
    private static void prepareAudioModeConfig(Map<String, Object> config) {
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")
                && Build.MODEL.equalsIgnoreCase("MI 3C")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")
                && Build.MODEL.equalsIgnoreCase("MI 5")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")
                && Build.MODEL.equalsIgnoreCase("HUAWEI G510-0010")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")
                && Build.MODEL.equalsIgnoreCase("HUAWEI A199")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("LENOVO")
                && Build.MODEL.equalsIgnoreCase("Lenovo K910e")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("LENOVO")
                && Build.MODEL.equalsIgnoreCase("Lenovo S860e")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("LENOVO")
                && Build.MODEL.equalsIgnoreCase("Lenovo A750e")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("YuLong")
                && Build.MODEL.equals("9070")) {
            // Reached only when the model equals 9070 exactly; this model comparison is
            // case-sensitive, unlike most branches.
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        } else if (Build.MODEL.equals("SM701")) {
            // Matches model SM701 exactly, for any manufacturer. This branch and the next two
            // ignore the manufacturer entirely.
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        } else if (Build.MODEL.equalsIgnoreCase("A0001")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        } else if (Build.MODEL.equalsIgnoreCase("XT1058")
                || Build.MODEL.equalsIgnoreCase("XT1053")
                || Build.MODEL.equalsIgnoreCase("XT1060")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("Sony")
                && Build.MODEL.equalsIgnoreCase("L39h")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("Meizu")
                && Build.MODEL.equalsIgnoreCase("MX4 Pro")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * ROB6_QW is matched by exact, case-sensitive model for any manufacturer, while the HTC branch
     * needs both fields, ignoring case. Either branch sets the recorder source to
     * MediaRecorder.AudioSource.DEFAULT; other devices add nothing.
     */
    private static void prepareAudioSourceConfig(Map<String, Object> config) {
        if (Build.MODEL.equals("ROB6_QW")) {
            config.put(CompatibleKey.KEY_AUDIO_RECORDER_SOURCE.key, MediaRecorder.AudioSource.DEFAULT);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("HTC")
                && Build.MODEL.equalsIgnoreCase("HTC_D820u")) {
            config.put(CompatibleKey.KEY_AUDIO_RECORDER_SOURCE.key, MediaRecorder.AudioSource.DEFAULT);
        }
    }
}
