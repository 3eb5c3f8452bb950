/*
 * Wraps one RtcParameters store in a typed, key-based view for configuring a real-time call. Each
 * public Key constant pairs a string name with a value class. The instance methods turn a Key into
 * its name and hand reads, writes, removals and request keys to that store. The typed getters all
 * go through get, and the typed setters through set, so the null check and name lookup sit in one
 * place. Key also holds writable and runtime flags that RtcParameters reports for the name, and
 * createSpecializedKey builds a key from a bare name when RtcParameters knows its type.
 */
package com.netease.nrtc.sdk;

import android.view.Surface;

import com.netease.nrtc.engine.rawapi.RtcKey;
import com.netease.nrtc.engine.rawapi.RtcParameters;
import com.netease.nrtc.sdk.audio.AgcConfig;
import com.netease.nrtc.sdk.video.LiveCompositingLayout;
import com.netease.yunxin.base.annotation.Hide;
import com.netease.yunxin.base.annotation.IntDef;
import com.netease.yunxin.base.annotation.Runtime;
import com.netease.yunxin.base.annotation.StringDef;
import com.netease.yunxin.base.annotation.Writable;
import com.netease.yunxin.base.utils.Checker;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 通话参数设置
 */
public class NRtcParameters {
    /**
     * 设备默认旋转方向
     */
    @IntDef({Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270})
    @Writable
    public static final Key<Integer> KEY_DEVICE_DEFAULT_ROTATION = new Key<>("key_device_default_rotation",Integer.class);

    /**
     * 设备固定旋转方向
     */
    @IntDef({Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270})
    @Writable
    public static final Key<Integer> KEY_DEVICE_FIXED_ROTATION = new Key<>("key_device_fixed_rotation",Integer.class);

    /**
     * 摄像头朝向角度偏移校正
     */
    @IntDef({Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270})
    @Writable
    public static final Key<Integer> KEY_DEVICE_ROTATION_FIXED_OFFSET = new Key<>("key_device_rotation_fixed_offset",Integer.class);

    /**
     * 实时可调整，设置视频编码模式
     */
    @StringDef({"media_codec_auto", "media_codec_hardware", "media_codec_software"})
    @Runtime
    @Writable
    public static final Key<String> KEY_VIDEO_ENCODER_MODE = new Key<>("key_video_encoder_mode",String.class);

    /**
     * 实时可调整，设置视频解码模式
     */
    @StringDef({"media_codec_auto", "media_codec_hardware", "media_codec_software"})
    @Runtime
    @Writable
    public static final Key<String> KEY_VIDEO_DECODER_MODE = new Key<>("key_video_decoder_mode", String.class);

    /**
     * SDK支持硬编码
     */
    @Runtime
    public static final Key<Boolean> KEY_VIDEO_SUPPORTED_HW_ENCODER = new Key<>("key_video_supported_hw_encoder",Boolean.class);

    /**
     * SDK支持硬件解码
     */
    @Runtime
    public static final Key<Boolean> KEY_VIDEO_SUPPORTED_HW_DECODER = new Key<>("key_video_supported_hw_decoder",Boolean.class);

    /**
     * 服务器录制音频
     */
    @Writable
    public static final Key<Boolean> KEY_SERVER_AUDIO_RECORD = new Key<>("key_server_audio_record",Boolean.class);

    /**
     * 服务器录制视频
     */
    @Writable
    public static final Key<Boolean> KEY_SERVER_VIDEO_RECORD = new Key<>("key_server_video_record",Boolean.class);

    /**
     * server录制模式
     */
    @IntDef({0, 1, 2})
    @Writable
    public static final Key<Integer> KEY_SERVER_RECORD_MODE = new Key<>("key_server_record_mode",Integer.class);

    /**
     * 打开录制本地播放的声音
     */
    @Writable
    public static final Key<Boolean> KEY_SERVER_RECORD_SPEAKER = new Key<>("key_server_record_speaker",Boolean.class);

    /**
     * 服务器直播录制
     */
    @Writable
    public static final Key<Boolean> KEY_SERVER_LIVE_RECORD = new Key<>("key_server_live_record",Boolean.class);

    /**
     * 音频通话打开距离感应
     */
    @Writable
    public static final Key<Boolean> KEY_AUDIO_CALL_PROXIMITY = new Key<>("key_audio_call_proximity",Boolean.class);

    /**
     * 可实时调整, 视频质量
     */
    @IntDef({1, 2, 3, 4, 6, 5, 0})
    @Runtime
    @Writable
    public static final Key<Integer> KEY_VIDEO_QUALITY = new Key<>("key_video_quality",Integer.class);

    /**
     * 可实时调整, 本地预览质量
     */
    @IntDef({1, 2, 3, 4, 6, 5, 0})
    @Runtime
    @Writable
    public static final Key<Integer> KEY_VIDEO_PREVIEW_QUALITY = new Key<>("key_video_preview_quality",Integer.class);

    /**
     * 可实时调整, 视频帧率
     */
    @IntDef({5, 10, 15, 20, 25, 30})
    @Runtime
    @Writable
    public static final Key<Integer> KEY_VIDEO_FRAME_RATE = new Key<>("key_video_frame_rate",Integer.class);

    /**
     * 实时可调整, 视频渲染时旋转是否开启
     */
    @Runtime
    @Writable
    public static final Key<Boolean> KEY_VIDEO_ROTATE_IN_RENDING = new Key<>("key_video_rotate_in_rending",Boolean.class);

    /**
     * 实时可调整, 设置多人连麦角色
     */
    @IntDef({1, 0})
    @Runtime
    @Writable
    public static final Key<Integer> KEY_SESSION_MULTI_MODE_USER_ROLE = new Key<>("key_session_multi_mode_user_role",Integer.class);

    /**
     * 开启多人模式
     */
    @Runtime
    @Writable
    public static final Key<Boolean> KEY_SESSION_MULTI_MODE = new Key<>("key_session_multi_mode",Boolean.class);

    /**
     * 视频帧率上报
     */
    @Runtime
    @Writable
    public static final Key<Boolean> KEY_VIDEO_FPS_REPORTED = new Key<>("key_video_fps_reported",Boolean.class);

    /**
     * 实时可调整, 设置视频最大码率
     */
    @Runtime
    @Writable
    public static final Key<Integer> KEY_VIDEO_MAX_BITRATE = new Key<>("key_video_max_bitrate",Integer.class);

    /**
     * 音频降噪模式
     */
    @StringDef({"audio_effect_mode_disable", "audio_effect_mode_platform_builtin_priority", "audio_effect_mode_sdk_builtin_priority"})
    @Writable
    public static final Key<String> KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR = new Key<>("key_audio_effect_noise_suppressor",String.class);

    /**
     * 音频回声消除模式
     */
    @StringDef({"audio_effect_mode_disable", "audio_effect_mode_platform_builtin_priority", "audio_effect_mode_sdk_builtin_priority"})
    @Writable
    public static final Key<String> KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER = new Key<>("key_audio_effect_acoustic_echo_canceler",String.class);

    /**
     * 音频自动增益模式
     */
    @StringDef({"audio_effect_mode_disable", "audio_effect_mode_platform_builtin_priority", "audio_effect_mode_sdk_builtin_priority"})
    @Writable
    public static final Key<String> KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL = new Key<>("key_audio_effect_automatic_gain_control",String.class);

    /**
     * 远端自动增益模式
     */
    @StringDef({"audio_effect_mode_disable", "audio_effect_mode_sdk_builtin_priority"})
    @Writable
    public static final Key<String> KEY_AUDIO_EFFECT_FAR_END_AUTOMATIC_GAIN_CONTROL = new Key<>("key_audio_effect_far_end_automatic_gain_control",String.class);

    /**
     *音频AGC参数设置
     */
    @Writable
    public static final Key<AgcConfig> KEY_AUDIO_EFFECT_AGC_CONFIG = new Key<>("key_audio_effect_agc_config",AgcConfig.class);

    /**
     *远端音频AGC参数设置
     */
    @Writable
    public static final Key<AgcConfig> KEY_AUDIO_EFFECT_FAR_END_AGC_CONFIG = new Key<>("key_audio_effect_far_end_agc_config",AgcConfig.class);

    /**
     * 是否设置开启直播模式
     */
    @Writable
    public static final Key<Boolean> KEY_SESSION_LIVE_MODE = new Key<>("key_session_live_mode",Boolean.class);

    /**
     * 直播推流地址
     */
    @Runtime
    @Writable
    public static final Key<String> KEY_SESSION_LIVE_URL = new Key<>("key_session_live_url",String.class);

    /**
     * 直播合成布局
     */
    @Writable
    public static final Key<LiveCompositingLayout> KEY_SESSION_LIVE_COMPOSITING_LAYOUT = new Key<>("key_session_live_compositing_layout",LiveCompositingLayout.class);

    /**
     * 服务器更新的配置
     */
    @Writable
    public static final Key<String> KEY_COMPATIBILITY_CONFIG_SERVER = new Key<>("key_compatibility_config_server",String.class);

    /**
     * 客户端本地配置
     */
    @Writable
    public static final Key<String> KEY_COMPATIBILITY_CONFIG_LOCAL = new Key<>("key_compatibility_config_local",String.class);

    /**
     * 本地视频数据回调
     */
    @Runtime
    @Writable
    public static final Key<Boolean> KEY_VIDEO_FRAME_FILTER = new Key<>("key_video_frame_filter",Boolean.class);

    /**
     * 可实时设置, 本地视频数据回调
     */
    @Runtime
    @Writable
    public static final Key<Boolean> KEY_VIDEO_FRAME_FILTER_NEW = new Key<>("key_video_frame_filter_new",Boolean.class);

    /**
     * 视频回调格式
     */
    @IntDef({1, 13})
    @Runtime
    @Writable
    public static final Key<Integer> KEY_VIDEO_FRAME_FILTER_FORMAT = new Key<>("key_video_frame_filter_format",Integer.class);

    /**
     * 是否开启音频原始数据回调
     */
    @Runtime
    @Writable
    public static final Key<Boolean> KEY_AUDIO_FRAME_FILTER = new Key<>("key_audio_frame_filter",Boolean.class);

    /**
     * 是否上报说话人
     */
    @Runtime
    @Writable
    public static final Key<Boolean> KEY_AUDIO_REPORT_SPEAKER = new Key<>("key_audio_report_speaker",Boolean.class);

    /**
     * 设置视频采集的朝向
     */
    @IntDef({0, 2, 3, 1})
    @Runtime
    @Writable
    public static final Key<Integer> KEY_VIDEO_CAPTURE_ORIENTATION = new Key<>("key_video_capture_orientation",Integer.class);

    /**
     * 设置视频通话时裁剪输出的视频帧的大小
     */
    @IntDef({0, 4, 2, 1, 6})
    @Runtime
    @Writable
    public static final Key<Integer> KEY_VIDEO_FIXED_CROP_RATIO = new Key<>("key_video_fixed_crop_ratio",Integer.class);

    /**
     * 本地视频预览镜像
     */
    @Runtime
    @Writable
    public static final Key<Boolean> KEY_VIDEO_LOCAL_PREVIEW_MIRROR = new Key<>("key_video_local_preview_mirror",Boolean.class);

    /**
     * 视频传输镜像
     */
    @Runtime
    @Writable
    public static final Key<Boolean> KEY_VIDEO_TRANSPORT_MIRROR = new Key<>("key_video_transport_mirror",Boolean.class);

    /**
     * 是否开启音频高音质
     */
    @Writable
    public static final Key<Boolean> KEY_AUDIO_HIGH_QUALITY = new Key<>("key_audio_high_quality",Boolean.class);

    /**
     * 实时可调整, 设置播放信号音量
     */
    @Runtime
    @Writable
    public static final Key<Integer> KEY_AUDIO_ADJUST_PLAYBACK_SIGNAL_VOLUME = new Key<>("key_audio_adjust_playback_signal_volume",Integer.class);

    /**
     * 实时可调整, 设置采集信号音量
     */
    @Runtime
    @Writable
    public static final Key<Integer> KEY_AUDIO_ADJUST_CAPTURED_SIGNAL_VOLUME = new Key<>("key_audio_adjust_captured_signal_volume",Integer.class);

    /**
     * 外部音频输入
     */
    @Deprecated
    @Writable
    public static final Key<Boolean> KEY_AUDIO_EXTERNAL_CAPTURE = new Key<>("key_audio_external_capture",Boolean.class);

    /**
     * 设置特定音频编码
     */
    @IntDef({2, 5, 4, 3})
    @Writable
    public static final Key<Integer> KEY_AUDIO_SPECIAL_CODEC = new Key<>("key_audio_special_codec",Integer.class);

    /**
     * 设置采集的音频的默认采样率
     */
    @IntDef({8000, 16000, 32000, 48000})
    @Writable
    public static final Key<Integer> KEY_AUDIO_CAPTURE_DEFAULT_SAMPLE_RATE = new Key<>("key_audio_capture_default_sample_rate",Integer.class);

    /**
     * 设置播放的音频的默认采样率
     */
    @IntDef({8000, 16000, 32000, 48000})
    @Writable
    public static final Key<Integer> KEY_AUDIO_PLAYBACK_DEFAULT_SAMPLE_RATE = new Key<>("key_audio_playback_default_sample_rate",Integer.class);

    /**
     * 音频处理dump标志(调试用)
     */
    @Writable
    public static final Key<Integer> KEY_AUDIO_PROCESS_DUMP_FLAG_DEBUG = new Key<>("key_audio_process_dump_flag_debug",Integer.class);

    /**
     * 采集到的视频是否在本地编解码
     */
    @Writable
    public static final Key<String> KEY_LOCAL_ENCODE_DECODE_VIDEO = new Key<>("key_local_encode_decode_video",String.class);

    /**
     * 网络库视频回环
     */
    @Writable
    public static final Key<Boolean> KEY_NETLIB_VIDEO_LOOPBACK = new Key<>("key_netlib_video_loopback",Boolean.class);

    /**
     * 网络库音频回环
     */
    @Writable
    public static final Key<Boolean> KEY_NETLIB_AUDIO_LOOPBACK = new Key<>("key_netlib_audio_loopback",Boolean.class);

    /**
     * 可实时设置, 打开profile log.
     */
    @Runtime
    @Writable
    public static final Key<Boolean> KEY_PROFILE_TRACE_FLAG_DEBUG = new Key<>("key_profile_trace_flag_debug",Boolean.class);

    /**
     * 是否在测试服务器上也打开所有有关profile的功能开关
     */
    @Writable
    public static final Key<Boolean> KEY_PROFILES_ENABLE_ON_TEST_SERVER = new Key<>("key_profiles_enable_on_test_server",Boolean.class);

    /**
     * 被转发的IP地址
     */
    @Hide
    @Writable
    public static final Key<String> KEY_DISPATCHER_FORWARDED_IP = new Key<>("key_dispatcher_forwarded_ip",String.class);

    /**
     * Holds the one store behind every accessor, keyed by Key.name(). It starts as an empty
     * RtcParameters, so a new instance can be used with no setup. getRawParameters returns this
     * same object, so changes through either view are shared until setRawParameters replaces the
     * reference.
     */
    private RtcParameters mRawParams = new RtcParameters();

    /**
     * 清空参数
     */
    public void clear() {
        // Clears the shared store. Anyone holding the object from getRawParameters sees the change
        // too.
        mRawParams.clear();
    }

    /**
     * 检查是否包含key
     * @param key 键
     */
    public final boolean containsKey(final Key key) {
        // The null check comes first because the next line dereferences key to get its name.
        Checker.checkNotNull(key);
        // Presence is tested by name only, so any two Key objects with the same name match.
        return mRawParams.containsKey(key.name());
    }

    /**
     * 拿到分类Key对应的值
     * @param key 键
     */
    public final <T> T get(final Key<T> key) {
        // Checks key for null before key.name() is used for the lookup.
        Checker.checkNotNull(key);
        // The cast to T is unchecked and erased at runtime. A value stored under the same name
        // with another type is not caught here; it fails later, where the caller uses the result
        // as T, for example in the unboxing inside getInteger.
        return (T) mRawParams.getObject(key.name());
    }

    /**
     * 拿到Key对应的boolean值 {@link NRtcParameters#get(Key)}
     * @param key 键
     */
    public final boolean getBoolean(final Key<Boolean> key) {
        // Auto-unboxes the Boolean from get. If get returns null, the unboxing throws
        // NullPointerException, so callers that may read an unset key should test containsKey or
        // use get directly.
        return get(key);
    }

    /**
     * 拿到Key对应的float值 {@link NRtcParameters#get(Key)}
     * @param key 键
     */
    public final float getFloat(final Key<Float> key) {
        // Same unboxing as getBoolean: a null from get throws NullPointerException, and a stored
        // non-Float value fails the cast here.
        return get(key);
    }

    /**
     * 拿到Key对应的int值
     * @param key 键
     */
    public final int getInteger(final Key<Integer> key) {
        // Unboxes to int. A null result throws NullPointerException, and a value of another type
        // fails with ClassCastException at this point rather than in get.
        return get(key);
    }

    /**
     * 参数值
     */
    public RtcParameters getRawParameters() {
        // Returns the live store itself, not a snapshot. Writes made through it bypass the Key
        // null check and the typed setters, but they are visible to every accessor here.
        return mRawParams;
    }

    /**
     * 拿到Key对应的string值 {@link NRtcParameters#get(Key)}
     * @param key 键
     */
    public final String getString(final Key<String> key) {
        // Returns the String from get. No unboxing happens, so an unset key can come back as null
        // without an exception.
        return get(key);
    }

    /**
     * 删除参数对应Key的值
     * @param key 键
     */
    public final void removeParameters(final Key key) {
        // Checks key for null before its name is taken.
        Checker.checkNotNull(key);
        // Removal is by name, so it clears the value set through any Key that shares this name.
        mRawParams.removeParameters(key.name());
    }

    /**
     * 设置Key对应的值
     * @param key 键
     */
    public final <T> void set(Key<T> key, T value) {
        // Checks key for null before its name is taken. The value itself is not checked here; it
        // goes to the store as given.
        Checker.checkNotNull(key);
        // T ties the value's static type to the key, but the store only receives the name and an
        // Object. The key's type() is not compared with the value here, and the primitive setters
        // autobox into this call.
        mRawParams.setObject(key.name(), value);
    }

    /**
     * 设置Key对应的bool值
     * @param key 键
     * @param value true or false
     */
    public final void setBoolean(final Key<Boolean> key, boolean value) {
        set(key, value);
    }

    /**
     * 设置Key对应的float值
     * @param key 键
     * @param value float
     */
    public final void setFloat(final Key<Float> key, float value) {
        set(key, value);
    }

    /**
     * 设置Key对应的int值
     * @param key 键
     * @param value int
     */
    public final void setInteger(final Key<Integer> key, int value) {
        set(key, value);
    }

    /**
     * 设置参数
     * @param parameters 参数
     */
    public void setRawParameters(RtcParameters parameters) {
        // Builds a new store instead of clearing the old one, so an object handed out earlier by
        // getRawParameters keeps its old contents and no longer backs this instance.
        mRawParams = new RtcParameters();
        // parameters must be non-null, because keys() is called on it directly.
        Set<String> keys = parameters.keys();
        // A null key set copies nothing and leaves the new store empty.
        if (keys != null) {
            for (String key : keys) {
                // Copies the values one by one, by name, through getObject and setObject. Only the
                // names that keys() returns are carried over.
                mRawParams.setObject(key, parameters.getObject(key));
            }
        }
    }

    /**
     * 设置请求相关
     * @param key 键
     */
    final public NRtcParameters setRequestKey(final Key key) {
        // Checks key for null before its name is taken.
        Checker.checkNotNull(key);
        // Marks the name as a request key in the store; only the name is passed, not the key's
        // type or flags.
        mRawParams.setRequestKey(key.name());
        // Returns this so the call can be chained.
        return this;
    }

    /**
     * Bulk form of setRequestKey: it converts the whole set to names and passes them to the store
     * in one call.
     */
    final public NRtcParameters setRequestKeys(final Set<Key> keys) {
        // Checks only the set for null. A null element inside it would throw NullPointerException
        // at key.name() in the loop.
        Checker.checkNotNull(keys);
        // The HashSet is sized to keys.size(). Distinct Key objects with the same name collapse to
        // one entry, so the name set may be smaller than the input.
        Set<String> strs = new HashSet<>(keys.size());
        for (Key key : keys) {
            strs.add(key.name());
        }
        // The name set is handed to RtcParameters in one call, after every name has been
        // collected.
        mRawParams.setRequestKeys(strs);
        // Returns this so the call can be chained.
        return this;
    }

    /**
     * 设置Key对应的string值
     * @param key 键
     * @param value string
     */
    public final void setString(final Key<String> key, String value) {
        set(key, value);
    }

    /**
     * 一个key标识和特定的值绑定
     */
    public static class Key<T> implements Serializable {
        /**
         * A fixed serialVersionUID means Java serialization does not compute one from the class's
         * shape.
         */
        private static final long serialVersionUID = -6134470425545069806L;

        /**
         * Holds the name and value class. equals, hashCode, name() and type() all delegate to it.
         */
        private final RtcKey<T> mKey;
        private final boolean mWritable; // 是否可以写
        private final boolean mRuntime; // 是否可以动态设置

        /**
         * Both flags are fixed when the key is built. Every constant above gets them during class
         * initialization, from whatever RtcParameters reports for that name.
         */
        public Key(final String name, final Class<T> type) {
            mKey = new RtcKey<>(name, type);
            mWritable = RtcParameters.writeSupported(name);
            // Two keys with the same name always get the same flags, because both lookups take
            // only the name.
            mRuntime = RtcParameters.runtimeSupported(name);
        }

        /**
         * 创建key
         * @param name 名字
         */
        public static Key<?> createSpecializedKey(final String name) {
            // The value class comes from RtcParameters by name, so callers that only have a string
            // can still get a typed key.
            Class<?> type = RtcParameters.getKeyType(name);
            // A null type means RtcParameters does not recognise the name. The method throws
            // IllegalArgumentException rather than build a key with no type.
            if (type == null) {
                throw new IllegalArgumentException("Key " + name + " unsupported\uff01");
            }
            // The result compares equal to any public constant whose name and type match, because
            // equals looks only at mKey.
            return new SpecializedKey<>(name, type);
        }

        /**
         * Equality ignores the flags and the subclass: two keys are equal exactly when their
         * RtcKey objects are equal.
         */
        @Override
        public final boolean equals(Object o) {
            // Uses instanceof rather than a class comparison, so a SpecializedKey and a plain Key
            // with an equal RtcKey are equal both ways.
            return o instanceof Key && ((Key) o).mKey.equals(mKey);
        }

        /**
         * Declared final, as equals is, so subclasses cannot break the pairing that Set<Key> in
         * setRequestKeys relies on.
         */
        @Override
        public final int hashCode() {
            // Matches equals by delegating to the same mKey, so equal keys always share a hash
            // code.
            return mKey.hashCode();
        }

        /**
         * Every store operation in the outer class goes through this name, for lookup as well as
         * for request keys.
         */
        public String name() {
            return mKey.getName();
        }

        /**
         * Reports the flag captured at construction. Later changes inside RtcParameters do not
         * affect an existing key.
         */
        public boolean runtime() {
            return mRuntime;
        }

        /**
         * Intended for logging and debugging output.
         */
        @Override
        public String toString() {
            // For example, the frame-rate key prints as Key(Name:key_video_frame_rate, Type:class
            // java.lang.Integer, Writable:…, Runtime:…). Type shows the Class's own toString, and
            // the two flags are whatever RtcParameters reported.
            return String.format("Key(Name:%s, Type:%s, Writable:%s, Runtime:%s)", name(), type(), writable(), runtime());
        }

        /**
         * Final, so subclasses cannot report a type different from the one stored in mKey.
         */
        public final Class<T> type() {
            // Returns the class passed at construction, for example String.class for the
            // encoder-mode key.
            return mKey.getType();
        }

        /**
         * Reports the flag captured at construction.
         */
        public boolean writable() {
            return mWritable;
        }

        /**
         * Used only as the return type of createSpecializedKey. It adds no state, so it behaves
         * like Key in equals, hashCode and the store.
         */
        public static class SpecializedKey<T> extends Key<T> {
            /**
             * It has its own fixed UID, separate from Key's, for Java serialization of the
             * subclass.
             */
            private static final long serialVersionUID = -45256262481811531L;

            public SpecializedKey(final String name, final Class<T> type) {
                // Passes straight to Key, so the flags come from the same name-based lookups as
                // for the public constants.
                super(name, type);
            }
        }
    }
}
