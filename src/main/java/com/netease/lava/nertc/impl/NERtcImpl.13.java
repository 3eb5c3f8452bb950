package com.netease.lava.nertc.impl;

import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter;
import com.netease.lava.nertc.impl.audio.NERtcLavaAudioProcessAdapter;
import com.netease.lava.nertc.impl.audio.RtcAudioProfileParam;
import com.netease.lava.nertc.impl.audio.RtcAudioTask;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.device.AudioDeviceEvent;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.NetworkMonitor;
import java.util.HashMap;

public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver,
        ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback,
        ILavaRTCStatsReportCallback {
    private ILavaRtcEngine mRtcEngine;

    /**
     * This stays -1 until setAudioProfile's switch sets it to 0 or 1 for a known scenario.
     */
    private int mDefaultHeadsetProfile = -1;
    private int mDefaultBluetoothProfile = -1;

    //用户自己
    private RtcUserInfo mUserSelf = new RtcUserInfo();

    //engine状态
    private volatile int mStatus = 1;

    //是否为直播模式   true 为直播模式
    private boolean mLiveMode = false;

    //频道模式 默认通信模式
    private int mChannelProfile = 0;
    private RtcAudioProfileParam mAudioProfile;
    private int mAudioProfileInt = -1;
    private int mAudioScenario = -1;

    /**
     * These are set only by setChannelProfile: scenario 2 and a music profile in live mode,
     * otherwise -1 and null.
     */
    private int mAudioScenarioWhitChannelProfile = -1;
    private RtcAudioProfileParam mAudioProfileWhitChannelProfile;

    /**
     * This is keyed by the caller's sound id, and each entry holds the engine task id used for its
     * volume calls.
     */
    private LongSparseArray<RtcAudioTask> mAudioEffectTasks = new LongSparseArray<>();
    private RtcAudioTask mAudioMixingTask;
    private RtcAudioTask mAudioEarBackTask;
    private RtcCameraParam mCameraParam;

    private NERtcLavaAudioProcessAdapter.NERtcAudioProcessObserverWrapper mAudioProcessObserver;


    private NERtcLavaAudioAdapter.NERtcAudioFrameWrapper mAudioFrameObserver;

    /**
     * Here this is only logged by setClientRole.
     */
    private volatile int oldRole = -1;

    /**
     * The user role is read and written here and is consulted before every role change.
     */
    private volatile RTCLoginParam rtcLoginParam = new RTCLoginParam();

    @Override
    public int setAudioFocusMode(int mode) {
        Trace.i("NERtcImpl", "setAudioFocusMode: " + mode);
        int code;
        if (mRtcEngine == null) {
            code = 30005;
        } else {
            int res = mRtcEngine.setAudioFocusMode(mode);
            code = engineCodeToRtcCode(res);
        }
        return code;
    }

    @Override
    public int setAudioFrameObserver(NERtcAudioFrameObserver observer) {
        Trace.i("NERtcImpl", "setAudioFrameObserver: " + observer);
        int code;
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setAudioFrameObserver failed sdk uninitialized");
            code = 30005;
        } else {
            int res;
            // Null clears both the stored wrapper and the engine filter. The wrapper is kept in a
            // field for as long as it stays registered.
            if (observer == null) {
                mAudioFrameObserver = null;
                res = mRtcEngine.setAudioFrameFilter(null);
            } else {
                mAudioFrameObserver = NERtcLavaAudioAdapter.wrapObserver(observer);
                res = mRtcEngine.setAudioFrameFilter(mAudioFrameObserver);
            }
            code = engineCodeToRtcCode(res);
        }
        // The call is reported even when it fails because the SDK is uninitialized.
        PluginManager.reportApiEvent("setAudioFrameObserver", code, null);
        return code;
    }

    @Override
    public int setAudioMixingPlaybackVolume(int volume) {
        Trace.i("NERtcImpl", "setAudioMixingPlaybackVolume: " + volume);
        // The volume needs both a running mixing task and an engine, and it returns 0 without
        // checking the engine result.
        if (mAudioMixingTask == null || mRtcEngine == null) {
            Trace.e("NERtcImpl", "setAudioMixingPlaybackVolume failed AudioMixing not started");
            return 30005;
        }
        // The engine receives the converted volume, while the task keeps the caller's SDK-scale
        // value.
        mRtcEngine.setMixPlayVolume(mAudioMixingTask.taskId, sdkVolumeToLavaVolume(volume));
        mAudioMixingTask.playbackVolume = volume;
        return 0;
    }

    @Override
    public int setAudioMixingPosition(long pos) {
        Trace.i("NERtcImpl", "setAudioMixingPosition: " + pos);
        if (mAudioMixingTask == null || mRtcEngine == null) {
            Trace.e("NERtcImpl", "setAudioMixingPosition failed AudioMixing not started");
            return 30005;
        }
        mRtcEngine.seekMixTask(mAudioMixingTask.taskId, pos);
        return 0;
    }

    @Override
    public int setAudioMixingSendVolume(int volume) {
        Trace.i("NERtcImpl", "setAudioMixingSendVolume: " + volume);
        if (mAudioMixingTask == null || mRtcEngine == null) {
            Trace.e("NERtcImpl", "setAudioMixingSendVolume failed AudioMixing not started");
            return 30005;
        }
        mRtcEngine.setMixSendVolume(mAudioMixingTask.taskId, sdkVolumeToLavaVolume(volume));
        mAudioMixingTask.sendVolume = volume;
        return 0;
    }

    @Override
    public int setAudioProcessObserver(NERtcAudioProcessObserver observer) {
        Trace.i("NERtcImpl", "setAudioProcessObserver: " + observer);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setAudioProcessObserver failed sdk uninitialized");
            return 30005;
        }
        int code;
        int res;
        if (observer == null) {
            mAudioProcessObserver = null;
            res = mRtcEngine.setAudioProcessObserver(null);
        } else {
            // The wrapper is kept in a field while registered. Unlike the frame observer, this
            // call is never reported.
            mAudioProcessObserver = NERtcLavaAudioProcessAdapter.wrapAudioProcessObserver(observer);
            res = mRtcEngine.setAudioProcessObserver(mAudioProcessObserver);
        }
        code = engineCodeToRtcCode(res);
        return code;
    }

    @Override
    public int setAudioProfile(int audioProfile, int audioScenario) {
        Trace.i("NERtcImpl", "setAudioProfile profile: " + audioProfile + " scenario: " + audioScenario);
        int res;
        // The -1 starting values mean no profile has been applied yet. A repeat of the stored pair
        // returns 0 and applies nothing, but the call is still reported.
        if (audioProfile == mAudioProfileInt
                && audioScenario == mAudioScenario) {
            res = 0;
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("profile", audioProfile);
            paramsMap.put("scenario", audioScenario);
            PluginManager.reportApiEvent("setAudioProfile", res, paramsMap);
            return res;
        }
        // The profile object is rebuilt on every applied call, so no setting from an earlier
        // scenario carries over.
        mAudioProfile = new RtcAudioProfileParam();
        mAudioScenario = audioScenario;
        // The caller's raw profile is stored before the switch below swaps 0 for a default. The
        // early-return check therefore compares raw values.
        mAudioProfileInt = audioProfile;
        // Scenario 0 with profile 0 marks the profile as default and resets mAudioScenario to -1.
        // A repeated (0, 0) call then misses the early return and is applied again.
        if (audioScenario == 0
                && audioProfile == 0) {
            mAudioProfile.setDefault(true);
            mAudioScenario = -1;
        }
        int value = getAudioScenario();
        Trace.i("NERtcImpl", "Compat.load audioScenario: " + value);
        // Compat.load runs before the switch, so it sees the head-set and bluetooth defaults left
        // by the previous call, not the ones chosen below.
        Compat.load(false, value, mLiveMode);
        boolean supported = true;
        // Profile 0 is replaced per scenario: 0 and 1 use 1, 2 uses 5, and unknown scenarios use
        // 2. Scenarios 3 and 4 keep 0.
        switch (audioScenario) {
            case 0:
            case 1:
                if (audioProfile == 0) {
                    audioProfile = 1;
                }
                mAudioProfile.setAudioEncodeMode(0);
                mAudioProfile.setAudioSource(7);
                mAudioProfile.setAudioStreamType(0);
                mAudioProfile.setAudioModeType(3);
                mDefaultHeadsetProfile = 1;
                mDefaultBluetoothProfile = 1;
                break;
            case 2:
                if (audioProfile == 0) {
                    audioProfile = 5;
                }
                mAudioProfile.setAudioEncodeMode(1);
                mAudioProfile.setAudioSource(0);
                mAudioProfile.setAudioStreamType(3);
                mAudioProfile.setAudioModeType(0);
                mDefaultHeadsetProfile = 0;
                mDefaultBluetoothProfile = 0;
                break;
            case 3:
                mAudioProfile.setAudioEncodeMode(1);
                mAudioProfile.setAudioSource(7);
                mAudioProfile.setAudioStreamType(0);
                mAudioProfile.setAudioModeType(3);
                mDefaultHeadsetProfile = 0;
                mDefaultBluetoothProfile = 0;
                break;
            case 4:
                mAudioProfile.setAudioEncodeMode(1);
                mAudioProfile.setAudioSource(0);
                mAudioProfile.setAudioStreamType(3);
                mAudioProfile.setAudioModeType(0);
                mDefaultHeadsetProfile = 0;
                mDefaultBluetoothProfile = 0;
                break;

            // An unknown scenario is still applied with speech-style settings, but the call
            // returns 30003. The head-set and bluetooth defaults keep their previous values, which
            // are -1 before any valid scenario.
            default:
                Trace.w("NERtcImpl", "setAudioProfile scenario invalid: " + audioScenario + " so use default");
                if (audioProfile == 0) {
                    audioProfile = 2;
                }
                mAudioProfile.setAudioEncodeMode(0);
                mAudioProfile.setAudioSource(7);
                mAudioProfile.setAudioStreamType(0);
                mAudioProfile.setAudioModeType(3);
                supported = false;
                break;
        }
        // This runs after the switch so the bluetooth default chosen for this scenario is the one
        // adapted.
        Compat.adaptInt(CompatibleKey.KEY_AUDIO_BLUETOOTH_MODE, mDefaultBluetoothProfile);
        RTCAudioProcessingParam processingParam = new RTCAudioProcessingParam();
        if (mRtcEngine != null) {
            mRtcEngine.getAudioProcessingParam(processingParam);
        }
        // The resolved profile is used here, so a (2, 0) call fills the parameters for profile 5.
        // It must run before updateAudioProfileParam pushes the result.
        getAudioProfileParam(audioProfile, mAudioProfile);
        updateAudioProfileParam();
        if (supported) {
            res = 0;
        } else {
            res = 30003;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The reported profile is the resolved one, not the caller's argument.
        paramsMap.put("profile", audioProfile);
        paramsMap.put("scenario", audioScenario);
        PluginManager.reportApiEvent("setAudioProfile", res, paramsMap);
        return res;
    }

    @Override
    public int setCameraExposurePosition(float x, float y) {
        int res;
        Trace.i("NERtcImpl", "setCameraExposurePosition: " + x + "," + y);
        if (mRtcEngine == null) {
            res = 30005;
            Trace.w("NERtcImpl", "setCameraExposurePosition: " + x + "," + y + " failed,camera not started");
        } else {
            try {
                // Camera calls are allowed only in status 1 or 3 and with a camera present.
                // Otherwise the result is 30005, the code this class logs as an invalid operation.
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    // The callback is registered before the area is set, so focus and metering
                    // results reach this object.
                    mRtcEngine.getCamera().setFocusAndMeteringCallback(this);
                    mRtcEngine.getCamera().setMeteringAreas(x, y);
                    // Coordinates are recorded in mCameraParam only while default local video is
                    // not started. If setMeteringAreas throws, nothing is recorded and -1 is
                    // returned.
                    if (!getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.exposureX = x;
                        mCameraParam.exposureY = y;
                    }
                    res = 0;
                } else {
                    res = 30005;
                }
            } catch (Exception e) {
                res = -1;
                Trace.w("NERtcImpl", "setCameraExposurePosition failed: " + e.getMessage());
            }
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("x", x);
        paramsMap.put("y", y);
        PluginManager.reportApiEvent("setCameraExposurePosition", res, paramsMap);
        return res;
    }

    @Override
    public int setCameraFocusPosition(float x, float y) {
        int res;
        Trace.i("NERtcImpl", "setCameraFocusPosition: " + x + "," + y);
        if (mRtcEngine == null) {
            res = 30005;
        } else {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    mRtcEngine.getCamera().setFocusAndMeteringCallback(this);
                    mRtcEngine.getCamera().setFocusAreas(x, y);
                    // This is the same rule as exposure: values are recorded only while default
                    // local video is stopped, and the lazily created mCameraParam is shared with
                    // the other camera settings.
                    if (!getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.focusX = x;
                        mCameraParam.focusY = y;
                    }
                    res = 0;
                } else {
                    res = 30005;
                    Trace.w("NERtcImpl", "setCameraFocusPosition: " + x + "," + y + " failed,camera not started");
                }
            } catch (Exception e) {
                res = -1;
                Trace.w("NERtcImpl", "setCameraFocusPosition failed: " + e.getMessage());
            }
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("x", x);
        paramsMap.put("y", y);
        PluginManager.reportApiEvent("setCameraFocusPosition", res, paramsMap);
        return res;
    }

    @Override
    public int setCameraTorchOn(boolean isOn) {
        int res;
        Trace.i("NERtcImpl", "setCameraTorchOn: " + isOn);
        if (mRtcEngine == null) {
            res = 30005;
        } else {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    // The torch state is recorded before setFlash runs, so it stays recorded even
                    // if setFlash fails or throws.
                    if (!getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.isFlashOn = isOn;
                    }
                    // The flash result is returned as is, without engineCodeToRtcCode.
                    res = mRtcEngine.getCamera().setFlash(isOn);
                } else {
                    res = 30005;
                }
            } catch (Exception e) {
                res = -1;
                Trace.w("NERtcImpl", "setCameraTorchOn: " + isOn + " failed: " + e.getMessage());
            }
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("on", isOn);
        PluginManager.reportApiEvent("setCameraTorchOn", res, paramsMap);
        return res;
    }

    @Override
    public void setCameraZoomFactor(int zoom) {
        Trace.i("NERtcImpl", "setCameraZoomFactor: " + zoom);
        int res;
        if (mRtcEngine == null) {
            res = 30005;
        } else {
            try {
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
                    mRtcEngine.getCamera().setZoom(zoom);
                    if (!getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.zoomValue = zoom;
                    }
                    res = 0;
                } else {
                    res = 30005;
                }
            } catch (Exception e) {
                res = -1;
                Trace.w("NERtcImpl", "setCameraZoomFactor: " + zoom + " failed: " + e.getMessage());
            }
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("factor", zoom);
        PluginManager.reportApiEvent("setCameraZoomFactor", res, paramsMap);
    }

    @Override
    public int setChannelProfile(int profile) {
        Trace.i("NERtcImpl", "setChannelProfile: " + profile);
        int res = 0;
        // An unchanged profile leaves every field as it is, but 0 is still reported.
        if (profile == mChannelProfile) {
            Trace.w("NERtcImpl", "setChannelProfile same");
        } else {
            // Only profile 1 sets the live override: scenario 2 with profile 5 settings, matching
            // setAudioProfile's scenario 2. Any other value clears the override.
            if (profile == 1) {
                mAudioScenarioWhitChannelProfile = 2;
                //直播模式音质为music
                mAudioProfileWhitChannelProfile = new RtcAudioProfileParam();
                mAudioProfileWhitChannelProfile.setAudioEncodeMode(1);
                mAudioProfileWhitChannelProfile.setAudioSource(0);
                mAudioProfileWhitChannelProfile.setAudioStreamType(3);
                mAudioProfileWhitChannelProfile.setAudioModeType(0);
                getAudioProfileParam(5, mAudioProfileWhitChannelProfile);
                Trace.w("NERtcImpl", "setChannelProfile to live mode so change default audio profile to high quality music");
            } else {
                mAudioScenarioWhitChannelProfile = -1;
                mAudioProfileWhitChannelProfile = null;
            }
            mChannelProfile = profile;
            updateAudioProfileParam();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("channelProfile", profile);
        PluginManager.reportApiEvent("setChannelProfile", res, paramsMap);
        return res;
    }

    @Override
    public int setClientRole(int role) {
        Trace.i("NERtcImpl", "setClientRole : " + role + " , current Role : " + rtcLoginParam.getUserRole() + " , old : " + oldRole);
        int code;
        // Only roles 0 and 1 are accepted, and an unchanged role returns 0 at once.
        if (rtcLoginParam.getUserRole() == role) {
            code = 0;
        } else if (role == 1 || role == 0) {
            // The new role is stored before the engine call and is kept whatever that call
            // returns.
            rtcLoginParam.setUserRole(role);
            // 本地状态维护
            if (role == 1) {
                if (mUserSelf.isAudioStarted) {
                    mRtcEngine.stopAudio();
                }
                if (getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
                    stopLocalVideoInternal();
                }
                if (getVideoInfo(mUserSelf, "screen-share-default").isVideoStarted) {
                    stopLocalScreenInternal();
                }
            }
            // 接口调用
            if (isValidStatus()) {
                int res = mRtcEngine.changeUserRole(role);
                code = engineCodeToRtcCode(res);
            } else {
                code = 0;
            }
        } else {
            code = 30003;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("role", role);
        PluginManager.reportApiEvent("setClientRole", code, paramsMap);
        return code;
    }

    @Override
    public int setEarbackVolume(int volume) {
        Trace.i("NERtcImpl", "setEarbackVolume: " + volume);
        if (mAudioEarBackTask == null || mRtcEngine == null) {
            Trace.e("NERtcImpl", "setEarbackVolume failed AudioMixing not started");
            return 30005;
        }
        // Unlike mixing volume, the ear-back volume is not kept on the task.
        mRtcEngine.setMixPlayVolume(mAudioEarBackTask.taskId, sdkVolumeToLavaVolume(volume));
        return 0;
    }

    @Override
    public int setEffectPlaybackVolume(int soundId, int volume) {
        Trace.i("NERtcImpl", "setEffectPlaybackVolume: " + soundId + " volume: " + volume);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setEffectPlaybackVolume failed sdk uninitialized !");
            return 30005;
        }
        int code;
        // The int sound id is widened to a long key. An id with no running effect gives 30003.
        RtcAudioTask task = mAudioEffectTasks.get(soundId);
        if (task == null) {
            Trace.e("NERtcImpl", "setEffectPlaybackVolume failed, effectId does not exist");
            code = 30003;
        } else {
            mRtcEngine.setMixPlayVolume(task.taskId, sdkVolumeToLavaVolume(volume));
            task.playbackVolume = volume;
            code = 0;
        }
        return code;
    }

    @Override
    public int setEffectSendVolume(int soundId, int volume) {
        Trace.i("NERtcImpl", "setEffectSendVolume: " + soundId + " volume: " + volume);
        if (mRtcEngine == null) {
            Trace.e("NERtcImpl", "setEffectSendVolume failed sdk uninitialized !");
            return 30005;
        }
        int code;
        RtcAudioTask task = mAudioEffectTasks.get(soundId);
        if (task == null) {
            Trace.e("NERtcImpl", "setEffectSendVolume failed, effectId does not exist");
            code = 30003;
        } else {
            mRtcEngine.setMixSendVolume(task.taskId, sdkVolumeToLavaVolume(volume));
            task.sendVolume = volume;
            code = 0;
        }
        return code;
    }

    @Override
    public int setExternalAudioRender(boolean enabled, int sampleRate, int channels) {
        Trace.i("NERtcImpl", "setExternalAudioRender enable: " + enabled + " sampleRate:" + sampleRate + " channels:" + channels);
        int code;
        // External render is also rejected in status 3, not only before initialization.
        if (mRtcEngine == null || mStatus == 3) {
            Trace.e("NERtcImpl", "setExternalAudioRender  ERR_INVALID_OPERATION");
            return 30005;
        }
        int res = mRtcEngine.setExternalAudioRender(enabled, sampleRate, channels);
        // The output-device event is reported only when enabling succeeds. Disabling reports no
        // device change.
        if (res == 0 && enabled) {
            PluginManager.reportEvent(new AudioDeviceEvent(1, "OutputDeviceChange", "NERtcExternalAudioRender"));
        }
        code = engineCodeToRtcCode(res);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("enable", enabled);
        paramsMap.put("channels", channels);
        paramsMap.put("sampleRate", sampleRate);
        PluginManager.reportApiEvent("setExternalAudioRender", code, paramsMap);
        return code;
    }

}
