/*
 * Keeps named engine parameters in two layers. A static table, built once by reflection, maps each
 * annotated key string to its @RtcParameter rule, and a per-instance HashMap holds the values set
 * for keys. Static helpers answer questions from the table: whether a caller's Privilege may use a
 * key, which keys are readable or writable, a key's value type, and whether it is runtime or
 * writable. Each helper calls initKeysStatic first, so any of them may be the first call. Instance
 * setters store any object under any non-null key without consulting the table, and typed getters
 * cast what was stored.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.base.annotation.AccessPolicy;
import com.netease.lava.base.annotation.Privilege;
import com.netease.lava.base.annotation.RtcParameter;
import com.netease.lava.base.util.Checker;
import com.netease.lava.nertc.base.reflect.ReflectUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class RtcParameters {
    public static final String MEDIA_CODEC_DEFAULT = "media_codec_default";
    public static final String MEDIA_CODEC_HARDWARE = "media_codec_hardware";
    public static final String MEDIA_CODEC_SOFTWARE = "media_codec_software";

    // key - annotation
    private static HashMap<String, RtcParameter> mKeys;

    /**
     * A PUBLIC key is open to every caller, a PROTECTED key to a PROTECTED or PRIVATE caller, and
     * a PRIVATE key to a PRIVATE caller only. For example, KEY_DISPATCHER_FORWARDED_IP, which is
     * PROTECTED, gives false for a PUBLIC caller and true for a PRIVATE one. The key must be
     * registered, because an unknown key yields a null annotation that the switch dereferences.
     */
    public static boolean checkPrivilege(String key, Privilege privilege) {
        initKeysStatic();
        RtcParameter rtcParameter = mKeys.get(key);
        switch (rtcParameter.privilege()) {
            case PUBLIC :
                return true;
            case PROTECTED :
                return privilege == Privilege.PROTECTED || privilege == Privilege.PRIVATE;
            case PRIVATE : {
                return privilege == Privilege.PRIVATE;
            }
            default : {
                return false;
            }
        }
    }

    /**
     * Returns the value class from the key's annotation, such as Integer.class for
     * KEY_VIDEO_CAMERA_TYPE, or null for an unknown key. The loop compares keys by equals, giving
     * the same result as a direct lookup.
     */
    public static Class<?> getKeyType(String key) {
        initKeysStatic();
        for (String s : mKeys.keySet()) {
            if (s.equals(key)) {
                return mKeys.get(s).type();
            }
        }
        return null;
    }

    /**
     * Scans the whole table. PUBLIC keys are always included, PROTECTED ones only for a caller
     * that is exactly PROTECTED, and PRIVATE keys never. With the keys declared below, a PROTECTED
     * caller gets every key and any other caller gets all but KEY_DISPATCHER_FORWARDED_IP.
     */
    public static Set<String> getReadableKeys(Privilege privilege) {
        initKeysStatic();
        HashSet<String> keys = new HashSet<>(mKeys.size());
        for (String key : mKeys.keySet()) {
            if (mKeys.get(key).privilege() == Privilege.PUBLIC) {
                keys.add(key);
            } else if (mKeys.get(key).privilege() == Privilege.PROTECTED) {
                if (privilege == Privilege.PROTECTED) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    /**
     * Applies the same filter as the one-argument form, but only to the given keys, and leaves the
     * argument set unchanged. Every key must be registered, since an unknown one makes
     * rtcParameter null and the privilege() call throws NullPointerException.
     */
    public static Set<String> getReadableKeys(Set<String> keys, Privilege privilege) {
        initKeysStatic();
        HashSet<String> readKeys = new HashSet<>(mKeys.size());
        for (String key : keys) {
            RtcParameter rtcParameter = mKeys.get(key);
            if (rtcParameter.privilege() == Privilege.PUBLIC) {
                readKeys.add(key);
            } else if (rtcParameter.privilege() == Privilege.PROTECTED) {
                if (privilege == Privilege.PROTECTED) {
                    readKeys.add(key);
                }
            }
        }
        return readKeys;
    }

    /**
     * Keeps only keys whose access is WRITE, then applies the rule of checkPrivilege. An unregistered
     * key throws NullPointerException.
     */
    public static Set<String> getWritableKeys(Set<String> keys, Privilege privilege) {
        initKeysStatic();
        HashSet<String> writeKeys = new HashSet<>(mKeys.size());
        for (String key : keys) {
            RtcParameter rtcParameter = mKeys.get(key);
            // Every key declared in this class has access WRITE, so with these keys only the
            // privilege test below removes entries.
            if (rtcParameter.access() == AccessPolicy.WRITE) {
                // Here a PRIVATE caller also gets PROTECTED keys, unlike in getReadableKeys; a key
                // marked PRIVATE matches neither branch and is left out.
                if (rtcParameter.privilege() == Privilege.PUBLIC) {
                    writeKeys.add(key);
                } else if (rtcParameter.privilege() == Privilege.PROTECTED) {
                    if (privilege == Privilege.PROTECTED || privilege == Privilege.PRIVATE) {
                        writeKeys.add(key);
                    }
                }
            }
        }
        return writeKeys;
    }

    // Collects the annotated key constants of this class once
    private static void initKeysStatic() {
        // The lock makes concurrent first calls build the table only once. mKeys is assigned
        // before the loop fills it, but every reader passes through this block before using the
        // map, so no caller sees it half built. Releasing the lock also makes the filled map
        // visible to the reading thread.
        synchronized (RtcParameters.class) {
            if (mKeys == null) {
                mKeys = new HashMap<>();
                for (Field f : ReflectUtil.getClassStaticField(RtcParameters.class)) {
                    RtcParameter rtcParameter =
                        ReflectUtil.getFieldAnnotationsByType(f, RtcParameter.class);
                    // A null annotation means the field is not a parameter key, so it is skipped.
                    if (rtcParameter != null) {
                        try {
                            // The table is keyed by the field's string value, not its name; for
                            // example, KEY_VIDEO_CAMERA_TYPE is stored under
                            // "key_video_camera_type". f.get(null) reads a static field. If the
                            // read fails, that field is left out and only its stack trace is
                            // printed.
                            mKeys.put((String) f.get(null), rtcParameter);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * An unknown key gives false rather than throwing. Among the declared keys, only the preview
     * mirror, NS, AEC, AGC, AI NS, custom extra info and external audio mix keys have runtime =
     * true. So KEY_AUDIO_AEC_ENABLE gives true and KEY_VIDEO_CAMERA_TYPE gives false.
     */
    public static boolean runtimeSupported(String key) {
        initKeysStatic();
        RtcParameter rtcParameter = mKeys.get(key);
        return rtcParameter != null && rtcParameter.runtime();
    }

    /**
     * Also gives false for an unknown key; because every declared key has access WRITE, it gives
     * true for any registered one.
     */
    public static boolean writeSupported(String key) {
        initKeysStatic();
        RtcParameter rtcParameter = mKeys.get(key);
        return rtcParameter != null && rtcParameter.access() == AccessPolicy.WRITE;
    }

    /**
     * Per-instance values, separate from the static table. A key may map to null, which is how
     * setRequestKey marks a key as asked for without a value.
     */
    private final HashMap<String, Object> mParameters = new HashMap<>();

    /**
     * Building the table here means the first instance triggers the reflection scan, even though
     * the instance methods never read mKeys.
     */
    public RtcParameters() {
        initKeysStatic();
    }

    public void clear() { mParameters.clear();}

    /**
     * Tells a key stored with a null value, as setRequestKey leaves it, apart from an absent key;
     * getObject returns null for both.
     */
    public final boolean containsKey(String key) {
        return mParameters.containsKey(key);
    }

    /**
     * Unboxes the stored value. A missing key or a null value throws NullPointerException, and a
     * value of another type throws ClassCastException, because setObject never checks types.
     * getFloat and getInteger behave the same way.
     */
    public final boolean getBoolean(String key) {
        return (Boolean)mParameters.get(key);
    }

    public final float getFloat(String key) {
        return (Float)mParameters.get(key);
    }

    public final int getInteger(String key) {
        return (Integer)mParameters.get(key);
    }

    public final Object getObject(String key) {
        return mParameters.get(key);
    }

    /**
     * Unlike the unboxing getters, a missing or null value returns null here; a value of another
     * type still throws ClassCastException.
     */
    public final String getString(String key) {
        return (String)mParameters.get(key);
    }

    public final void setBoolean(String key, Boolean value) {
        setObject(key, value);
    }

    public final void setFloat(String key, Float value) {
        setObject(key, value);
    }

    public final void setInteger(String key, Integer value) {
        setObject(key, value);
    }

    /**
     * Returns the HashMap's live key view rather than a copy. Removing a key from it removes that
     * parameter, and the view follows later sets.
     */
    public Set<String> keys() {return mParameters.keySet();}

    public final void setRequestKey(String key) { setObject(key, null); }

    /**
     * Adds each key with a null value, replacing any value already stored for it; each key also
     * goes through the null-key check in setObject.
     */
    public final void setRequestKeys(Set<String> keys) {
        for (String s : keys) {
            setObject(s, null);
        }
    }

    /**
     * Every setter writes through this method. It requires a non-null key but accepts any value,
     * including null. It does not check that the key is registered or that the value fits its
     * type, intDef or stringDef. A second set for a key replaces the first.
     */
    public final void setObject(String key, Object object) {
        Checker.checkNotNull(key, "name is null");
        mParameters.put(key, object);
    }

    public final void setString(String key, String value) {
        setObject(key, value);
    }

    public void removeParameters(String key) {
        mParameters.remove(key);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String key : mParameters.keySet()) {
            sb.append(key).append("=").append(mParameters.get(key)).append(';');
        }
        // Drops the ';' written after the last entry; the length check stops an empty builder from
        // raising an index error.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    // declaration parameters

    // camera type
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, intDef = {0, 1, 2}, runtime = false
    )
    public static final String KEY_VIDEO_CAMERA_TYPE = "key_video_camera_type";

    // local preview mirror, 本地预览镜像 (true/false)
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = true
    )
    public static final String KEY_VIDEO_LOCAL_PREVIEW_MIRROR = "key_video_local_preview_mirror";

    // send mode, 视频发送模式(0/1/2/3)
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, intDef = {0, 1, 2, 3}, runtime = false
    )
    public static final String KEY_VIDEO_SEND_MODE = "key_video_send_mode";

    // 是否自动订阅音频(true/false)
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = false
    )
    public static final String KEY_AUTO_SUBSCRIBE_AUDIO = "key_auto_subscribe_audio";
    // NS enable, 是否开启降噪
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = true
    )
    public static final String KEY_AUDIO_NS_ENABLE = "key_audio_ns_enable";

    // AEC enable, 是否开启回声消除
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = true
    )
    public static final String KEY_AUDIO_AEC_ENABLE = "key_audio_aec_enable";

    // AGC enable, 是否开启自动增益控制
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = true
    )
    public static final String KEY_AUDIO_AGC_ENABLE = "key_audio_agc_enable";

    // AI NS enable, 是否开启AI降噪
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = true
    )
    public static final String KEY_AUDIO_AI_NS_ENABLE = "key_audio_ai_ns_enable";

    // call proximity
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = false
    )
    public static final String KEY_AUDIO_CALL_PROXIMITY = "key_audio_call_proximity";

    // bluetooth sco
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = false
    )
    public static final String KEY_AUDIO_BLUETOOTH_SCO = "key_audio_bluetooth_sco";
    // application add extra info, 给业务层使用的字段
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = String.class, runtime = true
    )
    public static final String KEY_CUSTOM_EXTRA_INFO = "key_custom_extra_info";

    // Server record mode, 服务器录制和单双流类型
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, intDef = {0, 1, 2}, runtime = false
    )
    public static final String KEY_SERVER_RECORD_MODE = "key_server_record_mode";

    // Server record speaker, 是否混录本地音频
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = false
    )
    public static final String KEY_SERVER_RECORD_SPEAKER = "key_server_record_speaker";

    // Server record audio, 服务器录制音频
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = false
    )
    public static final String KEY_SERVER_RECORD_AUDIO = "key_server_record_audio";

    // Server record video, 服务器录制视频

    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = false
    )
    public static final String KEY_SERVER_RECORD_VIDEO = "key_server_record_video";
    // media server uri
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = String.class, runtime = false
    )
    public static final String KEY_MEDIA_SERVER_URI = "key_media_server_uri";

    // encoded video dump enable
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_ENCODED_VIDEO_DUMP_ENABLE = "key_encoded_video_dump_enable";

    // decode video dump enable

    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_DECODE_VIDEO_DUMP_ENABLE = "key_decode_video_dump_enable";

    //external audio mix flag
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = true
    )
    public static final String KEY_AUDIO_EXTERNAL_AUDIO_MIX = "key_audio_external_audio_mix";

    //publish self stream flag
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = false
    )
    public static final String KEY_PUBLISH_SELF_STREAM = "key_publish_self_stream";

    //切换h265
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = false
    )
    public static final String KEY_H265_SWITCH = "key_h265_switch";

    // 视频编码模式
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = String.class, runtime = false, stringDef = {MEDIA_CODEC_DEFAULT, MEDIA_CODEC_HARDWARE, MEDIA_CODEC_SOFTWARE}
    )
    public static final String KEY_VIDEO_ENCODE_MODE = "key_video_encode_mode";

    // quic server uri

    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = String.class, runtime = false
    )
    public static final String KEY_QUIC_SERVER_URI = "key_quic_server_uri" ;

    // NEVC 开关
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = false
    )
    public static final String KEY_NEVC_SWITCH = "key_nevc_switch";
    /**
     * Takes the same three MEDIA_CODEC_* values as KEY_VIDEO_ENCODE_MODE. The stringDef is only
     * annotation data, and nothing in this class rejects other strings set for this key.
     */
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = String.class, runtime = false, stringDef = {MEDIA_CODEC_DEFAULT, MEDIA_CODEC_HARDWARE, MEDIA_CODEC_SOFTWARE}
    )
    public static final String KEY_VIDEO_DECODE_MODE = "key_video_decode_mode";


    /**
     * A Boolean flag with runtime = false, so runtimeSupported reports false for it, and PUBLIC,
     * so every caller can read it.
     */
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = false
    )
    public static final String KEY_ENABLE_NEGATIVE_UID = "key_enable_negative_uid";

    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = false
    )
    public static final String KEY_CHANNEL_P2P_ONLY = "key_channel_p2p_only";

    // data encrypt mode
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Boolean.class, runtime = false
    )
    public static final String KEY_DATA_ENCRYPT_MODE = "key_data_encrypt_mode";


    //----------------------------------------------------------------------------------------------
    // YuvDump 相关
    //----------------------------------------------------------------------------------------------
    // Captured yuv dump enable
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_CAPTURED_YUV_DUMP_ENABLE = "key_captured_yuv_dump_enable";

    // Encode yuv dump enable
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_ENCODE_YUV_DUMP_ENABLE = "key_encode_yuv_dump_enable";

    // Postprocessed yuv dump enable
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_POSTPROCESSED_YUV_DUMP_ENABLE = "key_postprocessed_yuv_dump_enable";

    // Decoded yuv dump enable
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_DECODED_YUV_DUMP_ENABLE = "key_decoded_yuv_dump_enable";
    // Captured yuv dump interval, 帧间隔
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_CAPTURED_YUV_DUMP_INTERVAL = "key_captured_yuv_dump_interval";

    // Encode yuv dump interval, 编码前帧间隔
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_ENCODE_YUV_DUMP_INTERVAL = "key_encode_yuv_dump_interval";
    // Postprocessed yuv dump interval, 预处理后帧间隔
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_POSTPROCESSED_YUV_DUMP_INTERVAL = "key_postprocessed_yuv_dump_interval";
    // Decoded yuv dump interval, 渲染前帧间隔
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_DECODED_YUV_DUMP_INTERVAL = "key_decoded_yuv_dump_interval";

    // Captured yuv dump space
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_CAPTURED_YUV_DUMP_SPACE = "key_captured_yuv_dump_space";
    // Encode yuv dump space
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_ENCODE_YUV_DUMP_SPACE = "key_encode_yuv_dump_space";
    // Postprocessed yuv dump space
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_POSTPROCESSED_YUV_DUMP_SPACE = "key_postprocessed_yuv_dump_space";
    // Decoded yuv dump space
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_DECODED_YUV_DUMP_SPACE = "key_decoded_yuv_dump_space";


    // Encoded video dump space
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_ENCODED_VIDEO_DUMP_SPACE = "key_encoded_video_dump_space";

    // Decode video dump space,空间
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE,
            type = Integer.class, runtime = false
    )
    public static final String KEY_DECODE_VIDEO_DUMP_SPACE = "key_decode_video_dump_space";

    //Dispatcher转发前地址
    @RtcParameter(
            privilege = Privilege.PROTECTED, access = AccessPolicy.WRITE,
            type = String.class, runtime = false
    )
    public static final String KEY_DISPATCHER_FORWARDED_IP = "key_dispatcher_forwarded_ip";
    /**
     * The constant's name ends in MODEL, but its value is "key_enable_1v1_mode". Both the table
     * and the instance map use that string, so lookups must pass this constant or that exact
     * string.
     */
    @RtcParameter(
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE, runtime = false,
            type = Boolean.class
    )
    public static final String KEY_ENABLE_1V1_MODEL = "key_enable_1v1_mode";

}
