// Stand-in for the RTC SDK's table of device-compat keys (cannot be had): each key names a value of
// the compat config, its type, and whether it is a list. verify keeps a value only when it has the
// key's type.
package com.netease.lava.nertc.compat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompatibleKey {

    public static class Key {
        public final String key;
        public final Class<?> type;
        public final boolean collection;

        public Key(String key, Class<?> type, boolean collection) {
            this.key = key;
            this.type = type;
            this.collection = collection;
            ALL.put(key, this);
        }
    }

    private static final Map<String, Key> ALL = new HashMap<>();

    public static final Key KEY_1V1_MODEL_ENABLE = new Key("1v1_model_enable", Boolean.class, false);
    public static final Key KEY_AUDIO_AEC_NLP_VALUE = new Key("audio_aec_nlp_value", Float.class, false);
    public static final Key KEY_AUDIO_AEC_TYPE = new Key("audio_aec_type", Integer.class, false);
    public static final Key KEY_AUDIO_AGC_TYPE = new Key("audio_agc_type", Integer.class, false);
    public static final Key KEY_AUDIO_APM_CNG_LEVEL = new Key("audio_apm_cng_level", Integer.class, false);
    public static final Key KEY_AUDIO_APM_HOW_LING_ENABLE = new Key("audio_apm_how_ling_enable", Integer.class, false);
    public static final Key KEY_AUDIO_APM_SAGC_TYPE = new Key("audio_apm_sagc_type", Integer.class, false);
    public static final Key KEY_AUDIO_APM_SUBMODULES_ENABLE = new Key("audio_apm_submodules_enable", Integer.class, false);
    public static final Key KEY_AUDIO_BLUETOOTH_MODE = new Key("audio_bluetooth_mode", Integer.class, false);
    public static final Key KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_HIGH = new Key("audio_codec_max_bitrate_profiles_high", Integer.class, false);
    public static final Key KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_HIGH_STEREO = new Key("audio_codec_max_bitrate_profiles_high_stereo", Integer.class, false);
    public static final Key KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_MIDDLE = new Key("audio_codec_max_bitrate_profiles_middle", Integer.class, false);
    public static final Key KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_MIDDLE_STEREO = new Key("audio_codec_max_bitrate_profiles_middle_stereo", Integer.class, false);
    public static final Key KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_STANDARD = new Key("audio_codec_max_bitrate_profiles_standard", Integer.class, false);
    public static final Key KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_STANDARD_EXT = new Key("audio_codec_max_bitrate_profiles_standard_ext", Integer.class, false);
    public static final Key KEY_AUDIO_FAR_FIXED_GAIN = new Key("audio_far_fixed_gain", Float.class, false);
    public static final Key KEY_AUDIO_IO_MODE = new Key("audio_io_mode", Integer.class, false);
    public static final Key KEY_AUDIO_MODE = new Key("audio_mode", Integer.class, false);
    public static final Key KEY_AUDIO_NOISEIN_TYPE = new Key("audio_noisein_type", Integer.class, false);
    public static final Key KEY_AUDIO_NOISE_GATE_FAR = new Key("audio_noise_gate_far", Integer.class, false);
    public static final Key KEY_AUDIO_NOISE_GATE_NEAR = new Key("audio_noise_gate_near", Integer.class, false);
    public static final Key KEY_AUDIO_NS_LEVEL = new Key("audio_ns_level", Integer.class, false);
    public static final Key KEY_AUDIO_NS_TYPE = new Key("audio_ns_type", Integer.class, false);
    public static final Key KEY_AUDIO_PLAYOUT_STREAM_TYPE = new Key("audio_playout_stream_type", Integer.class, false);
    public static final Key KEY_AUDIO_PREPROCESS_GAIN = new Key("audio_preprocess_gain", Float.class, false);
    public static final Key KEY_AUDIO_PROFILE_MUSIC = new Key("audio_profile_music", Map.class, false);
    public static final Key KEY_AUDIO_PROFILE_VOIP = new Key("audio_profile_voip", Map.class, false);
    public static final Key KEY_AUDIO_RECORDER_SOURCE = new Key("audio_recorder_source", Integer.class, false);
    public static final Key KEY_HW_DECODER_TEXTURE = new Key("hw_decoder_texture", Boolean.class, false);
    public static final Key KEY_NET_SERVER_TURN = new Key("net_server_turn", String.class, false);
    public static final Key KEY_QOS_CONF = new Key("qos_conf", Map.class, false);
    public static final Key KEY_VIDEO_CAMERA_FPS = new Key("video_camera_fps", String.class, false);
    public static final Key KEY_VIDEO_CAMERA_HIGH_QUALITY = new Key("video_camera_high_quality", Boolean.class, false);
    public static final Key KEY_VIDEO_CAMERA_TYPE = new Key("video_camera_type", Integer.class, false);
    public static final Key KEY_VIDEO_DECODE_TYPE = new Key("video_decode_type", Integer.class, false);
    public static final Key KEY_VIDEO_ENCODE_PRESET = new Key("video_encode_preset", String.class, false);
    public static final Key KEY_VIDEO_ENCODE_PROFILE = new Key("video_encode_profile", String.class, false);
    public static final Key KEY_VIDEO_ENCODE_TYPE = new Key("video_encode_type", Integer.class, false);
    public static final Key KEY_VIDEO_H265_DECODE_TYPE = new Key("video_h265_decode_type", Integer.class, false);
    public static final Key KEY_VIDEO_H265_ENCODE_TYPE = new Key("video_h265_encode_type", Integer.class, false);
    public static final Key KEY_VIDEO_HW_DECODER_COLOR_FORMAT = new Key("video_hw_decoder_color_format", Integer.class, false);
    public static final Key KEY_VIDEO_HW_DECODER_INIT_DROPFRAME_COUNT = new Key("video_hw_decoder_init_dropframe_count", Integer.class, false);
    public static final Key KEY_VIDEO_HW_DECODER_MTK_SETVIDEOTALK = new Key("video_hw_decoder_mtk_setvideotalk", Boolean.class, false);
    public static final Key KEY_VIDEO_HW_DECODER_NAME = new Key("video_hw_decoder_name", String.class, false);
    public static final Key KEY_VIDEO_HW_DECODER_TYPE_NAME = new Key("video_hw_decoder_type_name", String.class, false);
    public static final Key KEY_VIDEO_HW_ENCODER_FORCE_KEYFRAME_INTERVAL_MS = new Key("video_hw_encoder_force_keyframe_interval_ms", Integer.class, false);
    public static final Key KEY_VIDEO_HW_ENCODER_INIT_DROPFRAME_COUNT = new Key("video_hw_encoder_init_dropframe_count", Integer.class, false);
    public static final Key KEY_VIDEO_HW_ENCODER_KEYFRAME_INTERVAL_SEC = new Key("video_hw_encoder_keyframe_interval_sec", Integer.class, false);
    public static final Key KEY_VIDEO_HW_ENCODER_LEVEL = new Key("video_hw_encoder_level", Integer.class, false);
    public static final Key KEY_VIDEO_HW_ENCODER_NAME = new Key("video_hw_encoder_name", String.class, false);
    public static final Key KEY_VIDEO_HW_ENCODER_PROFILE = new Key("video_hw_encoder_profile", Integer.class, false);
    public static final Key KEY_VIDEO_HW_ENCODER_SURFACE_COLOR_FORMAT = new Key("video_hw_encoder_surface_color_format", Integer.class, false);
    public static final Key KEY_VIDEO_HW_ENCODER_YUV_COLOR_FORMAT = new Key("video_hw_encoder_yuv_color_format", Integer.class, false);
    public static final Key KEY_VIDEO_HW_PROFILE_LIVE = new Key("video_hw_profile_live", Map.class, false);
    public static final Key KEY_VIDEO_HW_PROFILE_RTC = new Key("video_hw_profile_rtc", Map.class, false);

    public interface Verifier {
        Object verify(String key, Object value);
    }

    public static final Verifier VERIFIER = CompatibleKey::verify;

    /**
     * Returns the value when the key is known and the value has its type (numbers are converted),
     * else null.
     */
    public static Object verify(String key, Object value) {
        Key k = ALL.get(key);
        if (k == null || value == null) return null;
        if (k.collection) return value instanceof List ? value : null;
        if (k.type == Map.class) return value instanceof Map ? value : null;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (k.type == Integer.class) return n.intValue();
            if (k.type == Long.class) return n.longValue();
            if (k.type == Float.class) return n.floatValue();
            if (k.type == Double.class) return n.doubleValue();
        }
        return k.type.isInstance(value) ? value : null;
    }
}
