// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.api.model;

/**
 * Every setter in this stub ignores its argument, and setVideoEncoderPreset and
 * setVideoEncoderProfile return a fixed null, so none of these settings is kept; the SDK's config
 * holds the values it is given.
 */
public class RTCEngineConfig {

    public void setVideoHwEncode(boolean a0) {
    }

    public void setVideoHwDecode(boolean a0) {
    }

    public void setCompatConfigForVideoH264HWEncode(boolean a0) {
    }

    public void setCompatConfigForVideoH265HWEncode(boolean a0) {
    }

    public void setCompatConfigForVideoH264HWDecode(boolean a0) {
    }

    public void setCompatConfigForVideoH265HWDecode(boolean a0) {
    }

    public void setHowlingEnable(boolean a0) {
    }

    public void setCameraHighQuality(boolean a0) {
    }

    public void set1V1Mode(boolean a0) {
    }

    public void setDeviceModel(java.lang.String a0) {
    }

    public void setLogLevel(int a0) {
    }

    public void setLogPath(java.lang.String a0) {
    }

    public void setBaseVideoDataDumpDirectory(java.lang.String a0) {
    }

    public void setAudioLayer(int a0) {
    }

    public void setAudioAecType(int a0) {
    }

    public void setCameraType(int a0) {
    }

    public void setH265Enabled(boolean a0) {
    }

    public void setNEVCEnabled(boolean a0) {
    }

    public void setEncryptEnabled(boolean a0) {
    }

    public void setAudioEncodeSamplerate(int a0) {
    }

    public void setAudioEncodeMaxbitrate(int a0) {
    }

    public void setAudioUseStereoSender(boolean a0) {
    }

    public void setAudioUseStereoReceiver(boolean a0) {
    }

    public void setAudioEncodeMode(int a0) {
    }

    public void setAudioSource(int a0) {
    }

    public void setAudioStreamType(int a0) {
    }

    public void setAudioModeType(int a0) {
    }

    public void setEnableH264HighProfile(boolean a0) {
    }

    public boolean needCreateTrace;

    public void setInitHwEncoderDropFrame(int a0) {
    }

    public void setInitHwDecoderDropFrame(int a0) {
    }

    public void setDumpCapturedYUVEnabled(int a0) {
    }

    public void setMaxSpaceForDumpCapturedYUVMB(int a0) {
    }

    public void setDumpCapturedYUVInterval(int a0) {
    }

    public void setDumpEncodeYUVEnabled(int a0) {
    }

    public void setMaxSpaceForDumpEncodeYUVMB(int a0) {
    }

    public void setDumpEncodeYUVInterval(int a0) {
    }

    public void setDumpEncodedVideoEnabled(int a0) {
    }

    public void setMaxSpaceForDumpEncodedVideoMB(int a0) {
    }

    public void setDumpDecodeVideoEnabled(int a0) {
    }

    public void setMaxSpaceForDumpDecodeVideoMB(int a0) {
    }

    public void setDumpDecodedYUVEnabled(int a0) {
    }

    public void setMaxSpaceForDumpDecodedYUVMB(int a0) {
    }

    public void setDumpDecodedYUVInterval(int a0) {
    }

    public void setDumpPostProcessedYUVEnabled(int a0) {
    }

    public void setMaxSpaceForDumpPostProcessedYUVMB(int a0) {
    }

    public void setDumpPostProcessedYUVInterval(int a0) {
    }

    public void setAudioAgcType(int a0) {
    }

    public void setAudioNsType(int a0) {
    }

    public void setEglSharedContext(com.netease.lava.webrtc.EglBase.Context a0) {
    }

    public void setAudioNsLevel(int a0) {
    }

    public void setPreProcessGainNear(float a0) {
    }

    public void setNoiseGateThresholdNear(int a0) {
    }

    public void setNoiseGateThresholdFar(int a0) {
    }

    public void setNoiseinType(int a0) {
    }

    public void setAudio3ASubmodules(boolean a0) {
    }

    public void setAudioApmAecNlpValue(float a0) {
    }

    public void setAudioFarFixedGain(float a0) {
    }

    public void setAudioApmSagcType(int a0) {
    }

    public void setAudioApmCngLevel(int a0) {
    }

    public void setFpsPerRes(java.lang.String a0) {
    }

    public void setHwEncoderName(java.lang.String a0) {
    }

    public void setHwSurfaceEnColorFormat(int a0) {
    }

    public void setHwYuvEnColorFormat(int a0) {
    }

    public void setHwProfile(int a0) {
    }

    public void setHwLevel(int a0) {
    }

    public void setHwKeyFrameIntervalSec(int a0) {
    }

    public void setHwForceKeyFrameIntervalMs(int a0) {
    }

    public void setHwDecoderName(java.lang.String a0) {
    }

    public void setHwDeColorForamt(int a0) {
    }

    public void setHwDecoderUseTexture(boolean a0) {
    }

    public void setDecoderTypeName(java.lang.String a0) {
    }

    public void setMTKVideoTalk(boolean a0) {
    }

    public Object setVideoEncoderPreset(java.lang.String a0) {
        return null;
    }

    public Object setVideoEncoderProfile(java.lang.String a0) {
        return null;
    }
}
