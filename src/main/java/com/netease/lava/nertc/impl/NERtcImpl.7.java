package com.netease.lava.nertc.impl;

import static com.netease.lava.nertc.compat.CompatibleKey.*;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCEngineConfig;
import com.netease.lava.base.util.SystemUtils;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.video.NV21ToBitmap;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import java.nio.ByteBuffer;
import java.util.Set;

import org.json.JSONObject;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback,
        ILavaRTCStatsReportCallback {

    private ILavaRtcEngine mRtcEngine;
    private RtcParameters mRtcParameters;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    /**
     * Remote users keyed by uid, while mUserSelf holds the local user.
     */
    private LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    private StatisticBean mStatisticCur;
    private boolean mHWEncode = false;
    private boolean mHWDecode = false;
    /**
     * Defaults to true, so the H.265 branches of setCompat apply unless it is cleared.
     */
    private boolean mH265Enabled = true;
    private boolean mIsEnableAEC = true;
    private boolean mIsEnableAGC = true;
    private boolean mIsEnableNS = true;
    private int mDefaultBluetoothProfile = -1;
    private boolean userEnable1V1Mode = false;
    /**
     * 0 means no frequency has been set yet, because a real count is always 1 or more.
     */
    private int mStatsLogUserCount = 0;

    /**
     * 设置兼容配置
     */
    private void setCompat(RTCEngineConfig config) {
        // Each override is applied only when its compat key is present; otherwise the config keeps
        // the value it already had.
        if (Compat.contains(KEY_AUDIO_AEC_TYPE)) {
            // A disabled AEC, AGC or NS forces type 0, whatever the compat value says.
            config.setAudioAecType(mIsEnableAEC ? Compat.adaptInt(KEY_AUDIO_AEC_TYPE, 2) : 0);
        }
        if (Compat.contains(KEY_AUDIO_AGC_TYPE)) {
            config.setAudioAgcType(mIsEnableAGC ? Compat.adaptInt(KEY_AUDIO_AGC_TYPE, 1) : 0);
        }
        if (Compat.contains(KEY_AUDIO_NS_TYPE)) {
            config.setAudioNsType(mIsEnableNS ? Compat.adaptInt(KEY_AUDIO_NS_TYPE, 2) : 0);
        }
        if (Compat.contains(KEY_AUDIO_NS_LEVEL)) {
            config.setAudioNsLevel(Compat.adaptInt(KEY_AUDIO_NS_LEVEL, 2));
        }
        if (Compat.contains(KEY_AUDIO_IO_MODE)) {
            config.setAudioLayer(Compat.adaptInt(KEY_AUDIO_IO_MODE, 0));
        }
        if (Compat.contains(KEY_AUDIO_MODE)) {
            config.setAudioModeType(Compat.adaptInt(KEY_AUDIO_MODE, -1));
        }
        if (Compat.contains(KEY_AUDIO_RECORDER_SOURCE)) {
            config.setAudioSource(Compat.adaptInt(KEY_AUDIO_RECORDER_SOURCE, -1));
        }
        if (Compat.contains(KEY_AUDIO_PLAYOUT_STREAM_TYPE)) {
            config.setAudioStreamType(Compat.adaptInt(KEY_AUDIO_PLAYOUT_STREAM_TYPE, -1));
        }
        if (Compat.contains(KEY_AUDIO_PREPROCESS_GAIN)) {
            config.setPreProcessGainNear(Compat.adaptFloat(KEY_AUDIO_PREPROCESS_GAIN, 1.0f));
        }
        if (Compat.contains(KEY_AUDIO_NOISE_GATE_NEAR)) {
            config.setNoiseGateThresholdNear(Compat.adaptInt(KEY_AUDIO_NOISE_GATE_NEAR, 0));
        }
        if (Compat.contains(KEY_AUDIO_NOISE_GATE_FAR)) {
            config.setNoiseGateThresholdFar(Compat.adaptInt(KEY_AUDIO_NOISE_GATE_FAR, 0));
        }
        if (Compat.contains(KEY_AUDIO_NOISEIN_TYPE)) {
            config.setNoiseinType(Compat.adaptInt(KEY_AUDIO_NOISEIN_TYPE, 1));
        }
        if (Compat.contains(KEY_AUDIO_APM_SUBMODULES_ENABLE)) {
            config.setAudio3ASubmodules(Compat.adaptInt(KEY_AUDIO_APM_SUBMODULES_ENABLE, 0) == 1);
        }
        if (Compat.contains(KEY_AUDIO_AEC_NLP_VALUE)) {
            config.setAudioApmAecNlpValue(Compat.adaptFloat(KEY_AUDIO_AEC_NLP_VALUE, 0.0f));
        }
        if (Compat.contains(KEY_AUDIO_FAR_FIXED_GAIN)) {
            config.setAudioFarFixedGain(Compat.adaptFloat(KEY_AUDIO_FAR_FIXED_GAIN, 1.0f));
        }
        if (Compat.contains(KEY_AUDIO_APM_SAGC_TYPE)) {
            config.setAudioApmSagcType(Compat.adaptInt(KEY_AUDIO_APM_SAGC_TYPE, 1));
        }
        if (Compat.contains(KEY_AUDIO_APM_CNG_LEVEL)) {
            config.setAudioApmCngLevel(Compat.adaptInt(KEY_AUDIO_APM_CNG_LEVEL, 1));
        }
        if (Compat.contains(KEY_VIDEO_CAMERA_FPS)) {
            config.setFpsPerRes(Compat.adaptString(KEY_VIDEO_CAMERA_FPS, null));
        }
        // Without H.265, hardware encoding stays on only when the compat encode type is 1; an
        // absent key turns it off even though mHWEncode asked for it.
        if (mHWEncode && !mH265Enabled) {
            if (Compat.contains(KEY_VIDEO_ENCODE_TYPE)) {
                int encodeType = Compat.adaptInt(KEY_VIDEO_ENCODE_TYPE, 0);
                if (encodeType == 1) {
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_NAME)) {
                        config.setHwEncoderName(Compat.adaptString(KEY_VIDEO_HW_ENCODER_NAME, null));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_SURFACE_COLOR_FORMAT)) {
                        config.setHwSurfaceEnColorFormat(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_SURFACE_COLOR_FORMAT, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_YUV_COLOR_FORMAT)) {
                        config.setHwYuvEnColorFormat(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_YUV_COLOR_FORMAT, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_PROFILE)) {
                        config.setHwProfile(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_PROFILE, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_LEVEL)) {
                        config.setHwLevel(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_LEVEL, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_INIT_DROPFRAME_COUNT)) {
                        config.setInitHwDecoderDropFrame(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_INIT_DROPFRAME_COUNT, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_KEYFRAME_INTERVAL_SEC)) {
                        config.setHwKeyFrameIntervalSec(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_KEYFRAME_INTERVAL_SEC, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_ENCODER_FORCE_KEYFRAME_INTERVAL_MS)) {
                        config.setHwForceKeyFrameIntervalMs(Compat.adaptInt(KEY_VIDEO_HW_ENCODER_FORCE_KEYFRAME_INTERVAL_MS, -1));
                    }
                }
                config.setVideoHwEncode(encodeType == 1);
            } else {
                config.setVideoHwEncode(false);
            }
        }
        // Same rule as encoding: decode type 1 keeps hardware decoding and applies the decoder
        // overrides, and any other value or an absent key turns it off.
        if (mHWDecode && !mH265Enabled) {
            if (Compat.contains(KEY_VIDEO_DECODE_TYPE)) {
                int hwType = Compat.adaptInt(KEY_VIDEO_DECODE_TYPE, 0);
                if (hwType == 1) {
                    if (Compat.contains(KEY_VIDEO_HW_DECODER_NAME)) {
                        config.setHwDecoderName(Compat.adaptString(KEY_VIDEO_HW_DECODER_NAME, null));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_DECODER_COLOR_FORMAT)) {
                        config.setHwDeColorForamt(Compat.adaptInt(KEY_VIDEO_HW_DECODER_COLOR_FORMAT, -1));
                    }
                    if (Compat.contains(KEY_HW_DECODER_TEXTURE)) {
                        config.setHwDecoderUseTexture(Compat.adaptBoolean(KEY_HW_DECODER_TEXTURE, false));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_DECODER_INIT_DROPFRAME_COUNT)) {
                        config.setInitHwDecoderDropFrame(Compat.adaptInt(KEY_VIDEO_HW_DECODER_INIT_DROPFRAME_COUNT, -1));
                    }
                    if (Compat.contains(KEY_VIDEO_HW_DECODER_TYPE_NAME)) {
                        config.setDecoderTypeName(Compat.adaptString(KEY_VIDEO_HW_DECODER_TYPE_NAME, null));
                    }
                    if (Compat.getDeviceInfo().isHardWareVendorMediaTek() && Compat.contains(KEY_VIDEO_HW_DECODER_MTK_SETVIDEOTALK)) {
                        config.setMTKVideoTalk(Compat.adaptBoolean(KEY_VIDEO_HW_DECODER_MTK_SETVIDEOTALK, false));
                    }
                }
                config.setVideoHwDecode(hwType == 1);
            } else {
                config.setVideoHwDecode(false);
            }
        }
        // In the H.265 path hardware encoding is always switched on, and the compat keys only
        // decide, one by one, whether H.264 and H.265 use it.
        if (mHWEncode && mH265Enabled) {
            config.setVideoHwEncode(true);
            if (Compat.contains(KEY_VIDEO_ENCODE_TYPE)) {
                int encodeType = Compat.adaptInt(KEY_VIDEO_ENCODE_TYPE, 0);
                config.setCompatConfigForVideoH264HWEncode(encodeType == 1);
            } else {
                config.setCompatConfigForVideoH264HWEncode(false);
            }
            if (Compat.contains(KEY_VIDEO_H265_ENCODE_TYPE)) {
                int encodeType = Compat.adaptInt(KEY_VIDEO_H265_ENCODE_TYPE, 0);
                if (encodeType == 1) {
                    // H.265 hardware encoding only on Qualcomm CPUs from API 24 on
                    String cpuName = getDeviceCpuName();
                    // H.265 hardware encoding needs API 24 (N) or later and a CPU name containing
                    // "Qualcomm"; a null CPU name turns it off.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || cpuName == null || !cpuName.contains("Qualcomm")) {
                        config.setCompatConfigForVideoH265HWEncode(false);
                    } else {
                        config.setCompatConfigForVideoH265HWEncode(true);
                    }
                } else {
                    config.setCompatConfigForVideoH265HWEncode(false);
                }
            } else {
                config.setCompatConfigForVideoH265HWEncode(false);
            }
        }
        if (mHWDecode && mH265Enabled) {
            config.setVideoHwDecode(true);
            if (Compat.contains(KEY_VIDEO_DECODE_TYPE)) {
                int decodeType = Compat.adaptInt(KEY_VIDEO_DECODE_TYPE, 0);
                config.setCompatConfigForVideoH264HWDecode(decodeType == 1);
            } else {
                config.setCompatConfigForVideoH264HWDecode(false);
            }
            if (Compat.contains(KEY_VIDEO_H265_DECODE_TYPE)) {
                int decodeType = Compat.adaptInt(KEY_VIDEO_H265_DECODE_TYPE, 0);
                if (decodeType == 1) {
                    // MTK CPUs are excluded from H.265 hardware decoding
                    String cpuName = getDeviceCpuName();
                    // H.265 hardware decoding needs API 24 or later and a known CPU name that does
                    // not start with "MT"; a null name turns it off.
                    if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N || cpuName == null || cpuName.startsWith("MT")) {
                        config.setCompatConfigForVideoH265HWDecode(false);
                    } else {
                        config.setCompatConfigForVideoH265HWDecode(true);
                    }
                } else {
                    config.setCompatConfigForVideoH265HWDecode(false);
                }
            } else {
                config.setCompatConfigForVideoH265HWDecode(false);
            }
        }
        if (Compat.contains(KEY_AUDIO_APM_HOW_LING_ENABLE)) {
            int adaptInt = Compat.adaptInt(KEY_AUDIO_APM_HOW_LING_ENABLE, 0);
            config.setHowlingEnable(adaptInt == 1);
        }
        if (Compat.contains(KEY_VIDEO_CAMERA_TYPE)) {
            config.setCameraType(Compat.adaptInt(KEY_VIDEO_CAMERA_TYPE, 1));
        }

        // Falls back to mDefaultBluetoothProfile, which starts at -1, when the key is absent.
        int bluetoothProfile = Compat.adaptInt(KEY_AUDIO_BLUETOOTH_MODE, mDefaultBluetoothProfile);
        Trace.i("NERtcImpl", "Compat bluetoothProfile: ".concat(String.valueOf(bluetoothProfile)));
        if (Compat.contains(KEY_VIDEO_CAMERA_HIGH_QUALITY)) {
            boolean isOpenCamHQ = Compat.adaptBoolean(KEY_VIDEO_CAMERA_HIGH_QUALITY, false);
            config.setCameraHighQuality(isOpenCamHQ);
        }

        // 1v1 mode needs both the user setting and the compat flag; the compat default of true
        // leaves the user's choice in force when the key is absent.
        boolean enable1V1Mode = Compat.adaptBoolean(KEY_1V1_MODEL_ENABLE, true);
        Trace.i("NERtcImpl", "setCompat config enable 1v1 : " + enable1V1Mode
                + ", user setting : " + userEnable1V1Mode);
        boolean result = userEnable1V1Mode && enable1V1Mode;
        config.set1V1Mode(result);
    }

    private void setConfigEngineParameters() {
        if (mRtcParameters == null) {
            return;
        }
        Set<String> keySet = mRtcParameters.keys();
        if (keySet.isEmpty()) {
            return;
        }
        JSONObject json = new JSONObject();
        for (String key : keySet) {
            try {
                // Only keys prefixed "engine." or "lava." reach the engine, sent together as a
                // single JSON string.
                if (key.startsWith("engine.") || key.startsWith("lava.")) {
                    json.put(key, mRtcParameters.getObject(key));
                } else if (key.startsWith("sdk.")) {
                    // sdk.* keys are not forwarded to the engine
                }
            } catch (Exception e) {
                // a key that cannot be added is skipped
            }
        }
        // Nothing is sent when no key qualifies or the engine is null.
        if (json.length() > 0 && mRtcEngine != null) {
            mRtcEngine.setPrivateParameter(json.toString());
        }
    }

    private int setLocalRender(String sourceId, IVideoRender videoRender) {
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, sourceId);

        // release
        if (videoRender == null) {
            // "screen-share-default" selects the screen-cast render; every other sourceId uses the
            // camera render.
            if ("screen-share-default".equals(sourceId)) {
                // The engine is unbound before the render is released and its watermark cleared.
                mRtcEngine.setScreenCastRender(null);
            } else {
                mRtcEngine.setLocalVideoRender(null);
            }
            releaseRender(videoInfo.videoRender);
            clearRenderWatermark(videoInfo.videoRender);
            videoInfo.videoRender = null;
            return 0;
        }
        // checkRender runs before initRender, and the render is stored before the engine call, so
        // it stays recorded even when the engine returns an error.
        checkRender(videoRender, mUserSelf.userId, videoInfo.sourceId);

        initRender(mUserSelf.userId, videoRender, videoInfo.videoType);
        videoInfo.videoRender = videoRender;
        return "screen-share-default".equals(sourceId) ? mRtcEngine.setScreenCastRender(videoRender) : mRtcEngine.setLocalVideoRender(videoRender);
    }

    private int setRemoteRender(long uid, String sourceId, IVideoRender videoRender) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        RtcUserInfo.VideoInfo videoInfo = null;
        IVideoRender oldVideoRender = null;
        if (userInfo != null) {
            videoInfo = getVideoInfo(userInfo, sourceId);
            oldVideoRender = videoInfo.videoRender;
            // For a known user the stored sourceId replaces the caller's; for an unknown uid the
            // caller's value goes to the engine unchanged.
            sourceId = videoInfo.sourceId;
        }

        // release
        if (videoRender == null) {
            mRtcEngine.setRemoteVideoRender(null, uid, sourceId);
            clearRenderWatermark(oldVideoRender);
            releaseRender(oldVideoRender);
            if (videoInfo != null) {
                videoInfo.videoRender = null;
            }
            return 0;
        }

        checkRender(videoRender, uid, sourceId);
        initRender(uid, videoRender, parseVideoType(sourceId));

        if (videoInfo != null) {
            videoInfo.videoRender = videoRender;
        } else {
            // An unknown uid is still bound in the engine, but the render is not tracked, so a
            // later release has no old render to clean up.
            Trace.w("NERtcImpl", "setRemoteRender but not find user uid: " + uid + " sourceId: " + sourceId);
        }
        int ret = mRtcEngine.setRemoteVideoRender(videoRender, uid, sourceId);
        // Mirroring is turned off only after the engine accepts the render.
        if (ret == 0) {
            videoRender.setMirror(false);
        }
        return ret;
    }

    private void setStatsLogFrequency() {
        if (mStatisticCur == null) {
            return;
        }
        // statistic.statisticRxSparseArray doesn't have myself.
        int userCount = mStatisticCur.getStatisticRxSparseArray().size() + 1;
        // Nothing is sent while the user count stays the same.
        if (mStatsLogUserCount == userCount) {
            return;
        }
        // Frequency by user count: 1–2 gives 5, 3–4 gives 10, 5–8 gives 20, and 9 or more gives
        // 40. For example, 3 remote users give 4 users and a value of 10.
        int statsLogF = 40;
        if (userCount >= 5 && userCount <= 8) {
            statsLogF = 20;
        } else if (userCount >= 3 && userCount <= 4) {
            statsLogF = 10;
        } else if (userCount >= 1 && userCount <= 2) {
            statsLogF = 5;
        }
        // A debug build on the lava host always uses 5, whatever the user count.
        if (SystemUtils.isAppDebug(GlobalRef.applicationContext) && SystemUtils.isHostLava(GlobalRef.applicationContext)) {
            statsLogF = 5;
        }
        if (mRtcEngine != null) {
            mRtcEngine.setLogStatsFrequency(statsLogF);
        }
        // The count is recorded even when the engine is null, so the frequency is not sent again
        // until the count changes.
        mStatsLogUserCount = userCount;
    }

    private void snapshot(ByteBuffer rgbaBuffer, int width, int height, int rotation,
                          NERtcTakeSnapshotCallback callback, boolean isVideoSnapshot) {
        String name = isVideoSnapshot ? "takeLocalSnapshot" : "takeRemoteSnapshot";

        Bitmap bitmap = null;
        try {
            // array() needs a heap buffer with a backing array; otherwise it throws, and that
            // lands in the catch and reports 30001.
            bitmap = NV21ToBitmap.getInstance().nv21ToBitmap(rgbaBuffer.array(), width, height);
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation);
                // Rotation uses the source width and height, so for 90 or 270 the result has its
                // sides swapped.
                bitmap = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,false);
            }
            Trace.i("NERtcImpl", name + " success bitmap: " + bitmap + " width: " + width + " height: " + height);
            callback.onTakeSnapshotResult(0, bitmap);
        } catch (Exception e) {
            Trace.e("NERtcImpl", name + " failed: " + e.getMessage());
            // Every failure reports 30001 with a null bitmap, and success reports 0.
            callback.onTakeSnapshotResult(30001, null);
        }
    }

    private int startLocalAudio() {
        Trace.i("NERtcImpl", "startLocalAudio");

        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "startLocalAudio failed rtcEngine is null");
            // 30005 means the engine does not exist yet.
            return 30005;
        }

        // A repeat start or an audience role is a no-op that reports 0.
        if (mUserSelf.isAudioStarted) {
            Trace.w("NERtcImpl", "startLocalAudio cancel because has already startAudio");
            return 0;
        }

        if (isAudience()) {
            Trace.w("NERtcImpl", "startLocalAudio cancel because is audience");
            return 0;
        }

        int ret = mRtcEngine.startAudio();
        // The started flag follows the engine result, so a failed start can be retried.
        mUserSelf.isAudioStarted = ret == 0;

        if (!mUserSelf.isAudioStarted) {
            Trace.e("NERtcImpl", "startLocalAudio failed!");
            onError(50000);
        }
        // The mute state is applied and the event committed even when the start failed.
        tryMuteAudioInternal();

        FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO, true, null);
        // Engine codes are translated here, while startLocalAudioInternal returns raw values.
        return engineCodeToRtcCode(ret);
    }

    /**
     * Returns -1 with no engine and 403 for an audience, and never updates isAudioStarted.
     */
    private int startLocalAudioInternal() {
        if (mRtcEngine == null) {
            return -1;
        }
        if (isAudience()) {
            Trace.w("NERtcImpl", "startLocalAudioInternal err because is audience");
            return 403;
        }
        return mRtcEngine.startAudio();
    }

}
