package com.netease.lava.nertc.impl;

import android.util.Log;
import androidx.core.content.res.c_2;
import androidx.room.y_2;

import com.netease.lava.api.ILavaRTCAudioDeviceObserver;
import com.netease.lava.api.ILavaRTCEngineSink;
import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioLevelInfo;
import com.netease.lava.api.model.stats.RTCEngineAudioDeviceStats;
import com.netease.lava.api.model.stats.RTCEngineAudioRecvStats;
import com.netease.lava.api.model.stats.RTCEngineAudioSendStats;
import com.netease.lava.api.model.stats.RTCEngineChannelStats;
import com.netease.lava.api.model.stats.RTCEngineSendBweStats;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.device.AudioDeviceEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketDecodeEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketRecvEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketSentEvent;
import com.netease.lava.nertc.reporter.network.NetworkChangeEvent;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.reporter.stats.StatsChangeEvent;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.HardwareVideoEncoder;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import java.util.HashMap;
import java.util.Set;

/**
 * Engine sink and observer for NERtc. Engine callbacks are logged and reported here, and UI-facing
 * work is posted to the UI thread.
 */
public class NERtcImpl extends NERtcEx implements ILavaRTCEngineSink, ILavaRTCStatsObserver, ILavaRTCAudioDeviceObserver, NetworkMonitor.NetworkObserver, CameraVideoCapturer.AreaFocusCallback, ILavaRTCStatsReportCallback {

    private static final String TAG = "NERtcImpl";

    /** 当前状态 1:初始化完成 3:加入房间后 4:正在退出中 */
    private static final int STATUS_INITED = 1;
    private static final int STATUS_JOINED = 3;
    private static final int STATUS_LEAVING = 4;
    // NERtc
    private ILavaRtcEngine mRtcEngine;
    private RtcUserInfo mUserSelf = new RtcUserInfo();
    private RtcCameraParam mCameraParam;

    /**
     * Written by API calls and read by engine and network callbacks, which is why the field is
     * volatile.
     */
    private volatile int mStatus = STATUS_INITED;

    private boolean mAutoSubscribeAudio = true;
    private boolean mASLEnable = true;
    private boolean mIsWiredHead;

    /**
     * Selects output route 3 or 5 when device 3 is reported.
     */
    private boolean mAudioBluetoothSCO = true;
    private boolean mUserLeaveOnP2P = false;

    private boolean mIsAudioLevelCallback = false;
    private int serverType = 0;

    /**
     * 0 means no offline period is waiting to be reported.
     */
    private long mPreConnectionTimeMs;

    // 统计指标
    private StatisticBean mStatisticCur;
    private long mSignalTimeElapsed;
    private long mCallJoinTimeMs;

    // NERtc===========================================================================================

    @Override
    public int leaveChannel() {
        Trace.i(TAG, "leaveChannel");
        int result;
        if (mRtcEngine != null) {
            cancelAllCancelableTask();
            mCameraParam = null;
            // When the status is already STATUS_INITED, the engine is left alone. Only the camera
            // param, pending tasks and screen cast are cleared.
            if (mStatus != STATUS_INITED) {
                // The status is set to STATUS_LEAVING before media is stopped, so other readers of
                // the volatile field see the leave in progress.
                mStatus = STATUS_LEAVING;
                Trace.i(TAG, "leaveChannel call mRtcEngine.leaveRoom");
                stopAllMedia();

                mRtcEngine.stopMediaRelay();
                int leaveChannelResult = mRtcEngine.leaveRoom(0);
                // A failed leaveRoom resets the status to STATUS_INITED at once and posts
                // ReleaseTask, so the instance does not stay at STATUS_LEAVING.
                if (leaveChannelResult != 0) {
                    Trace.w(TAG, "leaveChannel modify status: " + mStatus);
                    mStatus = STATUS_INITED;
                    // 立即推动事件
                    postOnUI(new ReleaseTask(this, 0));
                }
                Trace.i(TAG, "leaveChannel call mRtcEngine.leaveRoom return: " + leaveChannelResult);
            }
            HardwareVideoEncoder.setScreenCast(false);
            // The caller always gets the converted code for 0 here, whatever leaveRoom returned.
            result = engineCodeToRtcCode(0);
        } else {
            Trace.e(TAG, "leaveChannel failed rtcEngine is null");
            // Returned when no engine exists. The leave is still reported to PluginManager.
            result = 30005;
        }
        PluginManager.reportApiEvent("leaveChannel", result);
        return result;
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        Trace.i(TAG, "muteLocalAudioStream: " + mute);
        // The flag is stored before the state check so it still applies once audio starts. When
        // the engine is not called, the result stays 0.
        mUserSelf.isAudioMuted = mute;
        int result = 0;
        if (isValidStatus() && mUserSelf.isAudioStarted) {
            if (mute) {
                result = engineCodeToRtcCode(mRtcEngine.muteAudio());
            } else {
                result = engineCodeToRtcCode(mRtcEngine.unMuteAudio());
            }
        } else {
            Trace.w(TAG, "cache muteLocalAudioStream , status : " + isValidStatus() + " , audio start :" + mUserSelf.isAudioStarted);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("mute", mute);
        PluginManager.reportApiEvent("muteLocalAudioStream", result, params);
        return result;
    }

    @Override
    public int muteLocalVideoStream(boolean mute) {
        Trace.i(TAG, "muteLocalVideoStream: " + mute);
        int result = 0;
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        // Only the "video-default" track is muted or unmuted here. The flag is kept even if the
        // track has not started.
        videoInfo.isVideoMuted = mute;
        if (isValidStatus() && videoInfo.isVideoStarted) {
            if (mute) {
                result = engineCodeToRtcCode(mRtcEngine.muteVideo());
            } else {
                result = engineCodeToRtcCode(mRtcEngine.unMuteVideo());
            }
        } else {
            Trace.w(TAG, "cache muteLocalVideoStream , status : " + isValidStatus() + " , video start : " + videoInfo.isVideoStarted);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mute", mute);
        PluginManager.reportApiEvent("muteLocalVideoStream", result, params);
        return result;
    }

    // Callbacks========================================================================================

    @Override
    public void onASLEnable(boolean enable) {
        Trace.i(TAG, "onASLEnable: " + enable);
        // The ASL flag is always recorded, but UI handling happens only while audio auto-subscribe
        // is on.
        mASLEnable = enable;
        if (!mAutoSubscribeAudio) {
            return;
        }
        postOnUI(() -> handleASLEnableOnUI(enable));
    }

    @Override
    public void onAudioDeviceChanged(int deviceInfo, Set<Integer> deviceIdSet, boolean reportEvent) {
        Trace.i(TAG, "onAudioDeviceChanged: " + deviceInfo);
        // restartADM runs even when mRtcEngine is null, and before the output route is changed.
        restartADM(deviceInfo);
        if (mRtcEngine != null) {
            // Mapping from device to output route: 0 goes to 0, 2 to 1, 1 to 2, and 3 to 3 or 5
            // depending on mAudioBluetoothSCO. Only 1 and 3 count as a headset. For any other
            // value the route is left unchanged, but setEarphone and ear-back are still applied
            // with the previous mIsWiredHead.
            if (deviceInfo == 0) {
                mIsWiredHead = false;
                mRtcEngine.setAudioOutputDevice(0);
            } else if (deviceInfo == 2) {
                mIsWiredHead = false;
                mRtcEngine.setAudioOutputDevice(1);
            } else if (deviceInfo == 1) {
                mIsWiredHead = true;
                mRtcEngine.setAudioOutputDevice(2);
            } else if (deviceInfo == 3) {
                mIsWiredHead = true;
                mRtcEngine.setAudioOutputDevice(mAudioBluetoothSCO ? 3 : 5);
            }
            mRtcEngine.setEarphone(mIsWiredHead);
            // Ear-back follows the headset flag, so it is turned off whenever the route is 0 or 2.
            enableEarBackInternal(mIsWiredHead);
        }
        NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onAudioDeviceChanged(deviceInfo);
        }
        reportAudioDeviceChange(deviceInfo, reportEvent);
    }

    @Override
    public void onAudioDeviceStateChange(String deviceID, int deviceType, int deviceState) {
        // deviceType 1: recording, 2: playout
        switch (deviceType) {
            case 1:
                deviceID = "audio_record";
                break;
            case 2:
                deviceID = "audio_playout";
                break;
        }
        Trace.i(TAG, "onAudioDeviceStateChange deviceID: " + deviceID + " deviceType: " + deviceType + " deviceState: " + deviceState);
        // States 1 and 2 are not errors. Every other state is reported and raised through onError,
        // then still passed to the UI handler below.
        if (deviceState != 1 && deviceState != 2) {
            String errorMsg;
            switch (deviceType) {
                case 1:
                    switch (deviceState) {
                        case 3:
                            errorMsg = "InitRecordingErr";
                            break;
                        case 4:
                            errorMsg = "StartRecordingErr";
                            break;
                        default:
                            errorMsg = "UnknownRecordingErr";
                            break;
                    }
                    break;
                case 2:
                    switch (deviceState) {
                        case 3:
                            errorMsg = "InitPlayoutErr";
                            break;
                        case 4:
                            errorMsg = "StartPlayoutErr";
                            break;
                        default:
                            errorMsg = "UnknownPlayoutErr";
                            break;
                    }
                    break;
                default:
                    errorMsg = "UnknownErr";
                    break;
            }
            PluginManager.reportEvent(new AudioDeviceEvent(4, errorMsg, String.valueOf(deviceState)));
            Trace.e(TAG, "onAudioDeviceStateChange error deviceType: " + deviceType + " deviceState: " + deviceState);
            // The error code is the base plus the state. For example, playout state 4 gives 50204
            // and recording state 3 gives 50103. Device types other than 2 fall back to the 50100
            // base.
            int adBaseCode = deviceType == 2 ? 50200 : 50100;
            onError(adBaseCode + deviceState);
        }

        postOnUI(() -> handleAudioDeviceStateChangeOnUI(deviceType, deviceState));
    }

    @Override
    public int onAudioDeviceStats(RTCEngineAudioDeviceStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioDeviceStats(stats);
        }
        // The stats object is recycled on every path, including when mStatisticCur is null. It
        // must not be used after this method returns.
        stats.recycle();
        return 0;
    }

    @Override
    public void onAudioMixTaskStateChanged(long taskId, int error) {
        Trace.i(TAG, "onAudioMixTaskStateChanged taskId: " + taskId + " reason: " + error);
        postOnUI(() -> handleAudioMixTaskStateChangedOnUI(taskId, error));
    }

    @Override
    public int onAudioRecvStats(RTCEngineAudioRecvStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioRecvStats(stats);
        }
        stats.recycle();
        return 0;
    }

    @Override
    public int onAudioSendStats(RTCEngineAudioSendStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioSendStats(stats);
        }
        stats.recycle();
        return 0;
    }

    @Override
    public int onChannelStats(RTCEngineChannelStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setChannelStats(stats);
        }
        stats.recycle();
        return 0;
    }

    @Override
    public void onConnectUpdate(int state) {
        Trace.i(TAG, "onConnectUpdate: " + state);
        postOnUI(() -> handleConnectUpdateOnUI(state));
    }

    @Override
    public void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType connectionType) {
        // The ordinal is reported as the connection type, so reordering the enum changes the
        // numbers seen by the callback.
        int type = connectionType.ordinal();
        Trace.i(TAG, "onConnectionTypeChanged connectionType: " + type + "  " + ConnectionTypeNames.getConnectionTypeName(type));
        // A reconnect is attempted only when a network is present and the channel is joined.
        // Losing the network does not reconnect.
        if (connectionType != NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE) {
            if (mStatus == STATUS_JOINED) {
                if (mRtcEngine != null) {
                    Trace.w(TAG, "onConnectionTypeChanged to: " + ConnectionTypeNames.getConnectionTypeName(type) + " so call engine reconnect");
                    int reConnectResult = mRtcEngine.reconnect();
                    if (reConnectResult == 0) {
                        Trace.i(TAG, "reconnect success");
                    } else {
                        Trace.e(TAG, "reconnect failed: " + reConnectResult);
                    }
                }
            } else {
                Trace.w(TAG, "onConnectionTypeChanged to: " + ConnectionTypeNames.getConnectionTypeName(type) + " but stats not joined , stats : " + mStatus);
            }
        }

        // An offline period is reported only once the network returns. The start time saved at
        // CONNECTION_NONE is committed as a NONE event first, then the new type is committed with
        // the current timestamp. Repeated NONE events overwrite the saved time with the latest
        // one.
        if (connectionType != NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE) {
            if (mPreConnectionTimeMs != 0) {
                // Reset to 0 so the same offline period is not committed twice.
                NetworkChangeEvent.commit(NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE, mPreConnectionTimeMs);
                mPreConnectionTimeMs = 0;
            }
            NetworkChangeEvent.commit(connectionType, PluginManager.getEventTimestamp());
        } else {
            mPreConnectionTimeMs = PluginManager.getEventTimestamp();
        }
        final NERtcCallbackEx callbackEx = getCallbackEx();
        if (callbackEx != null) {
            callbackEx.onConnectionTypeChanged(type);
        }
    }

    @Override
    public void onDisconnect(int reason) {
        FunctionEvent.commit(FunctionEvent.FUNCTION_ON_DISCONNECT, true, String.valueOf(reason));
        Trace.i(TAG, "onDisconnect reason: " + reason + " remoteUserLeaveOnP2P: " + mUserLeaveOnP2P);
        postOnUI(new c_2(this, reason, 1));
    }

    @Override
    public void onFirstAudioDataReceived(long userID, long timeStamp) {
        Trace.i(TAG, "onFirstAudioDataReceived userID: " + userID);
        FirstPacketRecvEvent.commit(0, userID, timeStamp);
        postOnUI(new NERtcCallTask(this, userID, 0));
    }

    @Override
    public void onFirstAudioDataSent(long timeStampMs) {
        Trace.i(TAG, "onFirstAudioDataSent timeMs: " + timeStampMs);
        FirstPacketSentEvent.commit(0);
    }

    @Override
    public void onFirstAudioFrameDecoded(long userID, long timeMs, long firstAudioFrameDecodedTimeElapsed) {
        Trace.i(TAG, "onFirstAudioFrameDecoded userID: " + userID + " timeMs: " + timeMs
                + " , elapsedTime: " + firstAudioFrameDecodedTimeElapsed);
        // The engine time is shifted by getEventDiffTimeMS so the event shares the reporter's
        // clock.
        FirstPacketDecodeEvent.commit(0, PluginManager.getEventDiffTimeMS() + timeMs, userID, firstAudioFrameDecodedTimeElapsed, mAutoSubscribeAudio);
        postOnUI(() -> handleFirstAudioFrameDecodedOnUI(userID));
    }

    @Override
    public void onFirstVideoDataReceived(long userID, String trackID) {
        Trace.i(TAG, "onFirstVideoDataReceived userID: " + userID + ", sourceID : " + trackID);
        FirstPacketRecvEvent.commit(1, userID, trackID);
        postOnUI(new NERtcCallTask(this, userID, 1));
    }

    @Override
    public void onFirstVideoDataSent(long timeStampMs, String trackID) {
        Trace.i(TAG, "onFirstVideoDataSent timeMs: " + timeStampMs + " , sourceId : " + trackID);
        FirstPacketSentEvent.commit(1, trackID);
    }

    @Override
    public void onFirstVideoFrameDecoded(long userID, String trackID, long timeMs, int width, int height, long firstVideoFrameDecodedTimeElapsed) {
        Trace.i(TAG, "onFirstVideoFrameDecoded userID: " + userID + " width: " + width + " height: " + height + " timeMs: " + timeMs + " sourceID: " + trackID + " elapsedTime: " + firstVideoFrameDecodedTimeElapsed);
        // Unlike the audio case, the last flag is always false here.
        FirstPacketDecodeEvent.commit(1, PluginManager.getEventDiffTimeMS() + timeMs, userID, trackID, firstVideoFrameDecodedTimeElapsed, false);
        postOnUI(() -> handleFirstVideoFrameDecodedOnUI(userID, width, height));
    }

    @Override
    public void onJoinRoom(long uid, int errorCode, int extraCode, int role, long rtt, long cid, String errorMsg) {
        int result = engineCodeToRtcCode(errorCode);
        // The elapsed value is measured from mCallJoinTimeMs with the wall clock.
        Trace.i(TAG, "onJoinRoom uid: " + uid + " , cid: " + cid + " , result: " + result + " , role : " + role
                + " , rtt : " + rtt + " , signal : " + mSignalTimeElapsed + " , elapsed : " + (System.currentTimeMillis() - mCallJoinTimeMs)
                + " , server type : " + serverType + " , errorMsg : " + errorMsg);
        postOnUI(() -> handleJoinRoomOnUI(errorCode, result, rtt, cid, errorMsg, extraCode, role));
    }

    @Override
    public void onLeaveRoom(int resultCode) {
        int result = engineCodeToRtcCode(resultCode);
        Trace.i(TAG, "onLeaveRoom: " + result);
        // 30005 is the same code leaveChannel returns when there is no engine. For that code no
        // leave handling is posted.
        if (result == 30005) {
            return;
        }
        postOnUI(() -> handleLeaveRoomOnUI(result));

    }

    @Override
    public void onMediaConnectionStatusUpdate(int status, long uid, int type) {
        Trace.i(TAG, "onMediaConnectionStatusUpdate , status : " + status + " , uid : " + uid + " , type : " + type);
        postOnUI(() -> handleMediaConnectionStatusUpdateOnUI(status, uid, type));
    }

    @Override
    public void onMediaRelayPubSucc(long relayId, long uid, String url, int reason) {
        Trace.i(TAG, "onMediaRelayPubSucc，roomName:" + url + " roomID:" + uid + " type:" + reason);
        final NERtcCallbackEx callbackEx = getCallbackEx();
        // The callback is read on the calling thread and captured before the task is posted.
        postOnUI(() -> handleMediaRelayPubSuccOnUI(reason, callbackEx, url));

    }

    @Override
    public void onMediaRelayStart(long relayId, long uid, String url, int code, String message) {
        Trace.i(TAG, "onMediaRelayStart，roomName:" + url + " roomID:" + uid + " code:" + code + " errorMsg:" + message);
        final NERtcCallbackEx callbackEx = getCallbackEx();
        // The callback is captured before posting, the same as in onMediaRelayPubSucc.
        postOnUI(() -> handleMediaRelayStartOnUI(callbackEx, url, code));
    }

    @Override
    public void onMediaRelayStop(long relayId, long uid, String url, int code, String message) {
        Trace.i(TAG, "onMediaRelayStop，roomName:" + url + " roomID:" + uid + " code:" + code + " errorMsg:" + message);
        final NERtcCallbackEx callbackEx = getCallbackEx();
        postOnUI(() -> handleMediaRelayStopOnUI(callbackEx, url, code));
    }

    @Override
    public int onPlayoutAudioLevelStats(RTCAudioLevelInfo[] audioInfo, int audioInfoLen, int audioVolume) {
        if (mIsAudioLevelCallback && getCallbackEx() != null) {
            NERtcAudioVolumeInfo[] info = new NERtcAudioVolumeInfo[audioInfoLen];
            int i = 0;
            // Nothing is posted when audioInfoLen is 0, so an empty report produces no volume
            // callback.
            if (audioInfoLen > 0) {
                for (RTCAudioLevelInfo audioLevelInfo : audioInfo) {
                    NERtcAudioVolumeInfo neRtcAudioVolumeInfo = new NERtcAudioVolumeInfo();
                    neRtcAudioVolumeInfo.uid = audioLevelInfo.getUserId();
                    neRtcAudioVolumeInfo.volume = audioLevelInfo.getLevel();
                    info[i] = neRtcAudioVolumeInfo;
                    i++;
                }
                postOnUI(new VolumeNotifyRunnable(this, info, audioVolume));
            }
        }

        return 0;
    }

    @Override
    public int onRecordingAudioLevelStats(int audioVolume) {
        if (mIsAudioLevelCallback && getCallbackEx() != null) {
            postOnUI(() -> handleRecordingAudioLevelStatsOnUI(audioVolume));
        }
        return 0;
    }

    @Override
    public int onSendBweStats(RTCEngineSendBweStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setSendBweStats(stats);
        }
        stats.recycle();
        return 0;
    }

    @Override
    public void onSignalRestart() {
        Trace.i(TAG, "onSignalRestart");
        postOnUI(new y_2(this, 1));
    }

    @Override
    public int onStatsChanged(long userID, String key, String value, int dataValueType) {
        // A value that fails to parse is logged, and its event is dropped. The method still
        // returns 0.
        try {
            Object object = value;
            // Mapping from value type: 0 gives Integer, 1 gives Boolean, 3 gives Long and 4 gives
            // Float. Any other type is sent as the raw string. For type 1 only "1" (case ignored)
            // is true, so "true" gives false.
            if (dataValueType == 0) { // int value
                object = Integer.valueOf(value);
            } else if (dataValueType == 1) {
                object = "1".equalsIgnoreCase(value);
            } else if (dataValueType == 3) { // long
                object = Long.valueOf(value);
            } else if (dataValueType == 4) { // float
                object = Float.valueOf(value);
            }
            // Stats for the local user are reported with uid -1.
            if (userID == GlobalRef.localUid) {
                userID = -1;
            }
            PluginManager.reportEvent(new StatsChangeEvent(key, object, userID));
        } catch (Exception e) {
            Trace.e(TAG, "report stats change event error , e: " + Log.getStackTraceString(e));
        }
        return 0;
    }

    @Override
    public void onSyncFinished(int sdkMediaType) {
        Trace.i(TAG, "onSyncFinished type: " + sdkMediaType);
        postOnUI(() -> handleSyncFinishedOnUI(sdkMediaType));
    }

    @Override
    public void onUserAudioMute(long userID) {
        Trace.i(TAG, "onUserAudioMute: " + userID);
        postOnUI(() -> handleUserAudioMuteOnUI(userID));
    }

    @Override
    public void onUserAudioStart(long userID, boolean asl) {
        Trace.i(TAG, "onUserAudioStart: " + userID + " , asl : " + asl);
        postOnUI(() -> handleUserAudioStartOnUI(userID, asl));
    }

    @Override
    public void onUserAudioStop(long userID) {
        Trace.i(TAG, "onUserAudioStop: " + userID);
        postOnUI(() -> handleUserAudioStopOnUI(userID));
    }

    @Override
    public void onUserAudioUnMute(long userID) {
        Trace.i(TAG, "onUserAudioUnMute: " + userID);
        postOnUI(() -> handleUserAudioUnMuteOnUI(userID));
    }

    @Override
    public void onUserJoin(long userId, String userName) {
        Trace.i(TAG, "onUserJoin userID: " + userId);
        postOnUI(() -> handleUserJoinOnUI(userId));
    }

    @Override
    public void onUserLeave(long userId, int reason) {
        Trace.i(TAG, "onUserLeave userID: " + userId + " reason: " + reason);
        postOnUI(new LongArgTaskRunnable(this, reason, userId, 0));
    }
}
