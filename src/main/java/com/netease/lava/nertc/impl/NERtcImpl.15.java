package com.netease.lava.nertc.impl;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioFrameRequestFormat;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ParametersApiTracker;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import java.util.HashMap;

/**
 * Implements the engine sink and the stats, audio device, network, focus and stats report
 * callbacks. Settings from setParameters are kept in fields. They are pushed to the engine at once
 * only when mRtcEngine already exists.
 */
public class NERtcImpl extends NERtcEx implements
        ILavaRTCEngineSink, ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver,
        NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    private String forwardIP;
    private String userCustomExtraInfo;

    private RtcParameters mRtcParameters;

    private boolean mASLEnable = true;
    private boolean mHWEncode = false;
    private boolean mHWDecode = false;
    /**
     * 1 means hardware, 0 software, and -1 any other or missing mode string. The same scheme
     * applies to mDecodeMode.
     */
    private int mEncodeMode = -1;
    private int mDecodeMode = -1;
    private boolean mH265Enabled = true;
    private boolean mNEVCEnabled = true;
    private boolean mLiveMode = false;
    private boolean mLocalFrontPreviewMirror = true;
    private boolean mAutoSubscribeAudio = true;
    private int mCameraType = 1;
    private boolean mServerRecordAudio = false;
    private boolean mServerRecordVideo = false;
    private int mServerRecordMode;
    private boolean mServerRecordSpeaker = false;
    private boolean mEncryptEnabled = false;
    private boolean mAudioBluetoothSCO = true;
    private boolean mPlayoutMute = false;
    private boolean mRecordMute = false;

    /**
     * Volatile so a status change on another thread is seen here. setParameters reads it without a
     * lock: value 1 gates 1v1 mode, and value 3 blocks auto subscribe changes.
     */
    private volatile int mStatus = 1;

    private int mVideoPubMode = 1;
    private boolean mIsEnableAEC = true;
    private boolean mIsEnableAGC = true;
    private boolean mIsEnableNS = true;

    private boolean mIsAudioMix = false;
    private boolean mIsAiNSEnable = false;

    private String mForceMediaServer;
    private String mForceQuicServer;

    /**
     * Each dump group keeps enable, space and, for YUV dumps, an interval. Later parameter sets
     * can change one value and keep the rest.
     */
    private int enableDumpCapturedYUV = 0;
    private int maxSpaceForDumpCapturedYUVMB = 1024;
    private int dumpCapturedYUVInterval = 10;
    private int enableDumpEncodeYUV = 0;
    private int maxSpaceForDumpEncodeYUVMB = 1024;
    private int dumpEncodeYUVInterval = 10;
    private int enableDumpEncodedVideo = 0;
    private int maxSpaceForDumpEncodedVideoMB = 512;
    private int enableDumpDecodeVideo = 0;
    private int maxSpaceForDumpDecodeVideoMB = 512;
    private int enableDumpDecodedYUV = 0;
    private int maxSpaceForDumpDecodedYUVMB = 1024;
    private int dumpDecodedYUVInterval = 10;
    private int enableDumpPostProcessedYUV = 0;
    private int maxSpaceForDumpPostProcessedYUVMB = 1024;
    private int dumpPostProcessedYUVInterval = 10;

    private boolean userEnable1V1Mode = false;

    private ILavaRtcEngine mRtcEngine;

    @Override
    public void setParameters(NERtcParameters params) throws IllegalArgumentException {
        // A null argument is ignored and keeps the previously stored parameters.
        if (params == null) {
            return;
        }
        RtcParameters parameter = params.getRawParameters();
        // The stored parameters are replaced even when the new set is empty. An empty set then
        // returns without tracking, without touching any field and without calling
        // setConfigEngineParameters.
        this.mRtcParameters = parameter;
        if (mRtcParameters.keys().isEmpty()) {
            return;
        }
        ParametersApiTracker.trackParameters(params);
        // Auto subscription can only be changed while not in state 3
        if (mRtcParameters.containsKey("key_auto_subscribe_audio") && mStatus != 3) {
            // Both fields always get the same value here.
            mASLEnable = mAutoSubscribeAudio = params.getBoolean(NERtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO);
        }
        if (mRtcParameters.containsKey("key_video_local_preview_mirror")) {
            mLocalFrontPreviewMirror = params.getBoolean(NERtcParameters.KEY_VIDEO_LOCAL_PREVIEW_MIRROR);
        }
        if (mRtcParameters.containsKey("key_server_record_audio")) {
            mServerRecordAudio = params.getBoolean(NERtcParameters.KEY_SERVER_RECORD_AUDIO);
        }
        if (mRtcParameters.containsKey("key_server_record_video")) {
            mServerRecordVideo = params.getBoolean(NERtcParameters.KEY_SERVER_RECORD_VIDEO);
        }
        if (mRtcParameters.containsKey("key_server_record_speaker")) {
            mServerRecordSpeaker = params.getBoolean(NERtcParameters.KEY_SERVER_RECORD_SPEAKER);
        }
        if (mRtcParameters.containsKey("key_server_record_mode")) {
            mServerRecordMode = params.getInteger(NERtcParameters.KEY_SERVER_RECORD_MODE);
        }
        if (mRtcParameters.containsKey("key_video_encode_mode")) {
            String str = params.getString(NERtcParameters.KEY_VIDEO_ENCODE_MODE);
            // The literal-first equals also handles a null string. Null or an unknown value gives
            // mHWEncode false and mode -1.
            mHWEncode = "media_codec_hardware".equals(str);
            if ("media_codec_hardware".equals(str)) {
                mEncodeMode = 1;
            } else if ("media_codec_software".equals(str)) {
                mEncodeMode = 0;
            } else {
                mEncodeMode = -1;
            }
        }
        if (mRtcParameters.containsKey("key_video_camera_type")) {
            mCameraType = params.getInteger(NERtcParameters.KEY_VIDEO_CAMERA_TYPE);
        }
        if (mRtcParameters.containsKey("key_video_decode_mode")) {
            String str = params.getString(NERtcParameters.KEY_VIDEO_DECODE_MODE);
            mHWDecode = "media_codec_hardware".equals(str);
            if ("media_codec_hardware".equals(str)) {
                mDecodeMode = 1;
            } else if ("media_codec_software".equals(str)) {
                mDecodeMode = 0;
            } else {
                mDecodeMode = -1;
            }
        }
        if (mRtcParameters.containsKey("key_h265_switch")) {
            mH265Enabled = mRtcParameters.getBoolean("key_h265_switch");
        }
        if (mRtcParameters.containsKey("key_nevc_switch")) {
            mNEVCEnabled = mRtcParameters.getBoolean("key_nevc_switch");
        }
        if (mRtcParameters.containsKey("key_publish_self_stream")) {
            mLiveMode = params.getBoolean(NERtcParameters.KEY_PUBLISH_SELF_STREAM);
        }
        if (mRtcParameters.containsKey("key_video_send_mode")) {
            mVideoPubMode = params.getInteger(NERtcParameters.KEY_VIDEO_SEND_MODE);
        }
        if (mRtcParameters.containsKey("key_data_encrypt_mode")) {
            mEncryptEnabled = mRtcParameters.getBoolean("key_data_encrypt_mode");
        }
        if (mRtcParameters.containsKey("key_audio_bluetooth_sco")) {
            mAudioBluetoothSCO = mRtcParameters.getBoolean("key_audio_bluetooth_sco");
        }
        if (mRtcParameters.containsKey("key_media_server_uri")) {
            mForceMediaServer = mRtcParameters.getString("key_media_server_uri");
        }
        if (mRtcParameters.containsKey("key_quic_server_uri")) {
            mForceQuicServer = mRtcParameters.getString("key_quic_server_uri");
        }
        // Any one of the three keys re-sends the whole captured dump config, and missing keys keep
        // their previous values. Setting only the interval to 5 sends enable 0, space 1024 and
        // interval 5 while the defaults are in place.
        if (mRtcParameters.containsKey("key_captured_yuv_dump_enable") ||
                mRtcParameters.containsKey("key_captured_yuv_dump_space") ||
                mRtcParameters.containsKey("key_captured_yuv_dump_interval")) {
            if (mRtcParameters.containsKey("key_captured_yuv_dump_space")) {
                maxSpaceForDumpCapturedYUVMB = mRtcParameters.getInteger("key_captured_yuv_dump_space");
            }
            if (mRtcParameters.containsKey("key_captured_yuv_dump_interval")) {
                dumpCapturedYUVInterval = mRtcParameters.getInteger("key_captured_yuv_dump_interval");
            }
            int enable = enableDumpCapturedYUV;
            if (mRtcParameters.containsKey("key_captured_yuv_dump_enable")) {
                enable = mRtcParameters.getInteger("key_captured_yuv_dump_enable");
            }
            if (mRtcEngine != null) {
                mRtcEngine.setVideoDump("Captured", enable, maxSpaceForDumpCapturedYUVMB, dumpCapturedYUVInterval);
            }
            // The enable flag is stored after the engine call and also when no engine exists, so
            // later partial updates start from it.
            enableDumpCapturedYUV = enable;
        }
        if (mRtcParameters.containsKey("key_encode_yuv_dump_enable") ||
                mRtcParameters.containsKey("key_encode_yuv_dump_space") ||
                mRtcParameters.containsKey("key_encode_yuv_dump_interval")) {
            if (mRtcParameters.containsKey("key_encode_yuv_dump_space")) {
                maxSpaceForDumpEncodeYUVMB = mRtcParameters.getInteger("key_encode_yuv_dump_space");
            }
            if (mRtcParameters.containsKey("key_encode_yuv_dump_interval")) {
                dumpEncodeYUVInterval = mRtcParameters.getInteger("key_encode_yuv_dump_interval");
            }
            int enable = enableDumpEncodeYUV;
            if (mRtcParameters.containsKey("key_encode_yuv_dump_enable")) {
                enable = mRtcParameters.getInteger("key_encode_yuv_dump_enable");
            }
            if (mRtcEngine != null) {
                mRtcEngine.setVideoDump("Encode", enable, maxSpaceForDumpEncodeYUVMB, dumpEncodeYUVInterval);
            }
            enableDumpEncodeYUV = enable;
        }
        // Encoded and decoded video dumps have no interval key, so 0 is always passed as the
        // interval.
        if (mRtcParameters.containsKey("key_encoded_video_dump_enable") ||
                mRtcParameters.containsKey("key_encoded_video_dump_space")) {
            if (mRtcParameters.containsKey("key_encoded_video_dump_space")) {
                maxSpaceForDumpEncodedVideoMB = mRtcParameters.getInteger("key_encoded_video_dump_space");
            }
            int enable = enableDumpEncodedVideo;
            if (mRtcParameters.containsKey("key_encoded_video_dump_enable")) {
                enable = mRtcParameters.getInteger("key_encoded_video_dump_enable");
            }
            if (mRtcEngine != null) {
                mRtcEngine.setVideoDump("Encoded", enable, maxSpaceForDumpEncodedVideoMB, 0);
            }
            enableDumpEncodedVideo = enable;
        }
        if (mRtcParameters.containsKey("key_decode_video_dump_enable") ||
                mRtcParameters.containsKey("key_decode_video_dump_space")) {
            if (mRtcParameters.containsKey("key_decode_video_dump_space")) {
                maxSpaceForDumpDecodeVideoMB = mRtcParameters.getInteger("key_decode_video_dump_space");
            }
            int enable = enableDumpDecodeVideo;
            if (mRtcParameters.containsKey("key_decode_video_dump_enable")) {
                enable = mRtcParameters.getInteger("key_decode_video_dump_enable");
            }
            if (mRtcEngine != null) {
                mRtcEngine.setVideoDump("Decode", enable, maxSpaceForDumpDecodeVideoMB, 0);
            }
            enableDumpDecodeVideo = enable;
        }
        if (mRtcParameters.containsKey("key_decoded_yuv_dump_enable") ||
                mRtcParameters.containsKey("key_decoded_yuv_dump_space") ||
                mRtcParameters.containsKey("key_decoded_yuv_dump_interval")) {
            if (mRtcParameters.containsKey("key_decoded_yuv_dump_space")) {
                maxSpaceForDumpDecodedYUVMB = mRtcParameters.getInteger("key_decoded_yuv_dump_space");
            }
            if (mRtcParameters.containsKey("key_decoded_yuv_dump_interval")) {
                dumpDecodedYUVInterval = mRtcParameters.getInteger("key_decoded_yuv_dump_interval");
            }
            int enable = enableDumpDecodedYUV;
            if (mRtcParameters.containsKey("key_decoded_yuv_dump_enable")) {
                enable = mRtcParameters.getInteger("key_decoded_yuv_dump_enable");
            }
            if (mRtcEngine != null) {
                mRtcEngine.setVideoDump("Decoded", enable, maxSpaceForDumpDecodedYUVMB, dumpDecodedYUVInterval);
            }
            enableDumpDecodedYUV = enable;
        }
        if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_enable") ||
                mRtcParameters.containsKey("key_postprocessed_yuv_dump_space") ||
                mRtcParameters.containsKey("key_postprocessed_yuv_dump_interval")) {
            if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_space")) {
                maxSpaceForDumpPostProcessedYUVMB = mRtcParameters.getInteger("key_postprocessed_yuv_dump_space");
            }
            if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_interval")) {
                dumpPostProcessedYUVInterval = mRtcParameters.getInteger("key_postprocessed_yuv_dump_interval");
            }
            int enable = enableDumpPostProcessedYUV;
            if (mRtcParameters.containsKey("key_postprocessed_yuv_dump_enable")) {
                enable = mRtcParameters.getInteger("key_postprocessed_yuv_dump_enable");
            }
            if (mRtcEngine != null) {
                mRtcEngine.setVideoDump("PostProcessed", enable, maxSpaceForDumpPostProcessedYUVMB, dumpPostProcessedYUVInterval);
            }
            enableDumpPostProcessedYUV = enable;
        }
        if (mRtcParameters.containsKey("key_dispatcher_forwarded_ip")) {
            forwardIP = mRtcParameters.getString("key_dispatcher_forwarded_ip");
            Trace.i("NERtcImpl", "forward ip : " + forwardIP);
        }

        // Disabling AEC still calls setAecType, with type 0 and the same record source and playout
        // stream type. setAudioMode gets the same mode in both branches.
        if (mRtcParameters.containsKey("key_audio_aec_enable")) {
            mIsEnableAEC = mRtcParameters.getBoolean("key_audio_aec_enable");
            if (mRtcEngine != null) {
                int audioMode = Compat.adaptInt(CompatibleKey.KEY_AUDIO_MODE, -1);
                int audioRecordSource = Compat.adaptInt(CompatibleKey.KEY_AUDIO_RECORDER_SOURCE, -1);
                int audioPlayoutStreamType = Compat.adaptInt(CompatibleKey.KEY_AUDIO_PLAYOUT_STREAM_TYPE, -1);
                // Compat.adaptInt is given 2 here as its second argument, and -1 for mode, record
                // source and stream type.
                int audioAecType = Compat.adaptInt(CompatibleKey.KEY_AUDIO_AEC_TYPE, 2);
                if (mIsEnableAEC) {
                    mRtcEngine.setAecType(audioAecType, audioRecordSource, audioPlayoutStreamType);
                    mRtcEngine.setAudioMode(audioMode);
                } else {
                    mRtcEngine.setAecType(0, audioRecordSource, audioPlayoutStreamType);
                    mRtcEngine.setAudioMode(audioMode);
                }
            }
        }
        if (mRtcParameters.containsKey("key_audio_agc_enable")) {
            mIsEnableAGC = mRtcParameters.getBoolean("key_audio_agc_enable");
            if (mRtcEngine != null) {
                // Disabled AGC sends type 0. Enabled AGC sends the Compat value, with 1 as the
                // second argument.
                int agctype = mIsEnableAGC ? Compat.adaptInt(CompatibleKey.KEY_AUDIO_AGC_TYPE, 1) : 0;
                mRtcEngine.setAgcType(agctype);
            }
        }
        if (mRtcParameters.containsKey("key_audio_ns_enable")) {
            mIsEnableNS = mRtcParameters.getBoolean("key_audio_ns_enable");
            if (mRtcEngine != null) {
                // Disabled NS sends type 0. Enabled NS sends the Compat value, with 2 as the
                // second argument.
                int nstype = mIsEnableNS ? Compat.adaptInt(CompatibleKey.KEY_AUDIO_NS_TYPE, 2) : 0;
                mRtcEngine.setNsType(nstype);
            }
        }
        if (mRtcParameters.containsKey("key_audio_external_audio_mix")) {
            mIsAudioMix = mRtcParameters.getBoolean("key_audio_external_audio_mix");
            if (mRtcEngine != null) {
                mRtcEngine.setIsAudioMix(mIsAudioMix);
            }
        }
        if (mRtcParameters.containsKey("key_audio_ai_ns_enable")) {
            mIsAiNSEnable = mRtcParameters.getBoolean("key_audio_ai_ns_enable");
            if (mRtcEngine != null) {
                mRtcEngine.setAiNSEnable(mIsAiNSEnable);
            }
        }
        if (mRtcParameters.containsKey("key_enable_negative_uid")) {
            // GlobalRef is written through the class name, so this setting is shared rather than
            // held per instance.
            GlobalRef.enableNegativeUid = params.getBoolean(NERtcParameters.KEY_ENABLE_NEGATIVE_UID);
        }
        // The key is silently ignored unless mStatus is 1, and the previous userEnable1V1Mode
        // stays.
        if (mStatus == 1 && mRtcParameters.containsKey("key_enable_1v1_mode")) {
            userEnable1V1Mode = mRtcParameters.getBoolean("key_enable_1v1_mode");
        }
        if (mRtcParameters.containsKey("key_custom_extra_info")) {
            userCustomExtraInfo = mRtcParameters.getString("key_custom_extra_info");
        }

        // Runs after every non-empty parameter set, whether or not any key above matched.
        setConfigEngineParameters();
    }

    @Override
    public int setPlaybackAudioFrameParameters(NERtcAudioFrameRequestFormat requestFormat) {
        Trace.i("NERtcImpl", "setPlaybackAudioFrameParameters: " + requestFormat);
        int coderet;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setPlaybackAudioFrameParameters failed sdk uninitialized");
            coderet = 30005;
        } else {
            if(requestFormat == null){
                // A null format resets the playback frame request
                RTCAudioFrameRequestFormat rtcAudioFrameRequestFormat=new RTCAudioFrameRequestFormat();
                rtcAudioFrameRequestFormat.setReset(true);
                coderet=mRtcEngine.setPlaybackAudioFrameParameters(rtcAudioFrameRequestFormat);
            }else {
                coderet = mRtcEngine.setPlaybackAudioFrameParameters(NERtcLavaAudioAdapter.wrapReqFormat(requestFormat));
            }
            // Only engine results go through engineCodeToRtcCode. 30005 is returned as is.
            coderet = engineCodeToRtcCode(coderet);
        }
        // A null format reports the event with null params, since there are no channels or sample
        // rate to record.
        HashMap<String, Object> params = null;
        if (requestFormat != null) {
            params = new HashMap<>();
            params.put("channels", requestFormat.getChannels());
            params.put("sampleRate", requestFormat.getSampleRate());
        }
        PluginManager.reportApiEvent("setPlaybackAudioFrameParameters", coderet, params);
        return coderet;
    }

    @Override
    public int setPlayoutDeviceMute(boolean on) {
        Trace.i("NERtcImpl", "setPlayoutDeviceMute: " + on);
        int coderet;
        if (mRtcEngine == null) {
            coderet = 30005;
        } else {
            coderet = mRtcEngine.setPlayoutDeviceMute(on);
            // The field changes only on engine result 0, so it tracks the last mute state the
            // engine accepted.
            if (coderet == 0) {
                mPlayoutMute = on;
            }
            coderet = engineCodeToRtcCode(coderet);
        }
        // Reported even when the engine is missing, with the requested value, not the stored one.
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", on);
        PluginManager.reportApiEvent("setPlayoutDeviceMute", coderet, params);
        return coderet;
    }

    @Override
    public int setRecordDeviceMute(boolean on) {
        Trace.i("NERtcImpl", "setRecordDeviceMute: " + on);
        int coderet;
        if (mRtcEngine == null) {
            coderet = 30005;
        } else {
            coderet = mRtcEngine.setRecordDeviceMute(on);
            // The field changes only on engine result 0. A failed call leaves the previous mute
            // state.
            if (coderet == 0) {
                mRecordMute = on;
            }
            coderet = engineCodeToRtcCode(coderet);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", on);
        PluginManager.reportApiEvent("setRecordDeviceMute", coderet, params);
        return coderet;
    }

}
