// Stand-in for the RTC engine (the native engine SDK cannot be had). It keeps the state the engine
// would keep and reports to the sink, on its own event thread, the events a real media server
// would cause: joining a room reports the join and every remote user already in that room;
// leaving reports the leave. Remote users are simulated through the static remoteUser* methods,
// which act like other clients of the same room. Calls that need audio/video devices (capture,
// render, mixing, dumps) only answer 0, as when they succeed with nothing to do.
package com.netease.lava.api;

import android.content.Context;
import com.netease.lava.api.model.RTCEngineConfig;
import com.netease.lava.api.model.RTCLoginParam;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ILavaRtcEngine {

    /** Remote users present in each room, by room id. */
    private static final Map<Long, Set<Long>> ROOMS = new HashMap<>();
    private static final List<ILavaRtcEngine> ENGINES = new ArrayList<>();

    private final ILavaRTCEngineSink sink;
    private final ExecutorService events = Executors.newSingleThreadExecutor();
    private ILavaRTCStatsObserver statsObserver;
    private ILavaRTCAudioDeviceObserver audioDeviceObserver;
    private ILavaRTCStatsReportCallback statsReportCallback;

    private volatile boolean disposed;
    private volatile long roomId = -1;
    private volatile long localUid;
    private volatile int role;
    private volatile boolean audioStarted;
    private volatile boolean audioMuted;
    private volatile boolean speakerphoneOn;
    private volatile int audioSource;
    private final Set<Long> subscribedAudio = new LinkedHashSet<>();

    protected ILavaRtcEngine(Context context, RTCEngineConfig config, ILavaRTCEngineSink sink) {
        this.sink = sink;
    }

    public static ILavaRtcEngine create(Context context, RTCEngineConfig config, ILavaRTCEngineSink sink) {
        // Context and config are ignored; the SDK builds its native engine from them.
        ILavaRtcEngine engine = new ILavaRtcEngine(context, config, sink);
        synchronized (ROOMS) {
            ENGINES.add(engine);
        }
        return engine;
    }

    /** The stand-in needs no runtime permission, so none is missing. */
    public static List<String> checkPermission(Context context) {
        return new ArrayList<>();
    }

    // ---- simulated remote clients ----

    public static void remoteUserJoined(long room, long uid) {
        List<ILavaRtcEngine> inRoom;
        synchronized (ROOMS) {
            Set<Long> users = ROOMS.get(room);
            if (users == null) ROOMS.put(room, users = new LinkedHashSet<>());
            if (!users.add(uid)) return;
            inRoom = enginesIn(room);
        }
        for (ILavaRtcEngine e : inRoom) e.post(() -> {
            e.sink.onUserJoin(uid, String.valueOf(uid));
            e.sink.onUserAudioStart(uid, false);
        });
    }

    public static void remoteUserLeft(long room, long uid) {
        List<ILavaRtcEngine> inRoom;
        synchronized (ROOMS) {
            Set<Long> users = ROOMS.get(room);
            if (users == null || !users.remove(uid)) return;
            inRoom = enginesIn(room);
        }
        for (ILavaRtcEngine e : inRoom) e.post(() -> e.sink.onUserLeave(uid, 0));
    }

    public static void remoteUserAudioMuted(long room, long uid, boolean muted) {
        List<ILavaRtcEngine> inRoom;
        synchronized (ROOMS) {
            Set<Long> users = ROOMS.get(room);
            if (users == null || !users.contains(uid)) return;
            inRoom = enginesIn(room);
        }
        for (ILavaRtcEngine e : inRoom) e.post(() -> {
            if (muted) e.sink.onUserAudioMute(uid);
            else e.sink.onUserAudioUnMute(uid);
        });
    }

    private static List<ILavaRtcEngine> enginesIn(long room) {
        List<ILavaRtcEngine> out = new ArrayList<>();
        for (ILavaRtcEngine e : ENGINES) if (!e.disposed && e.roomId == room) out.add(e);
        return out;
    }

    private void post(Runnable r) {
        if (!disposed) events.execute(r);
    }

    // ---- room ----

    public int joinRoom(RTCLoginParam param) {
        // The join always succeeds with error 0 and rtt 0, passes the room id as cid, and contacts
        // no server. The local uid is not added to ROOMS, so other engines in the room never see
        // this user join.
        if (disposed) return -1;
        long room = param.getRoomID();
        long uid = param.getUserID();
        List<Long> present;
        synchronized (ROOMS) {
            roomId = room;
            localUid = uid;
            role = param.getUserRole();
            Set<Long> users = ROOMS.get(room);
            present = users == null ? new ArrayList<>() : new ArrayList<>(users);
        }
        post(() -> {
            sink.onJoinRoom(uid, 0, 0, role, 0L, room, "");
            for (long remote : present) {
                sink.onUserJoin(remote, String.valueOf(remote));
                sink.onUserAudioStart(remote, false);
            }
        });
        return 0;
    }

    /**
     * Name and audioOnly are ignored, and unlike joinRoom no onUserAudioStart is reported for
     * remote users.
     */
    public int switchChannel(long room, String name, boolean audioOnly) {
        if (disposed || roomId < 0) return -1;
        List<Long> present;
        synchronized (ROOMS) {
            roomId = room;
            Set<Long> users = ROOMS.get(room);
            present = users == null ? new ArrayList<>() : new ArrayList<>(users);
        }
        long uid = localUid;
        post(() -> {
            sink.onJoinRoom(uid, 0, 0, role, 0L, room, "");
            for (long remote : present) sink.onUserJoin(remote, String.valueOf(remote));
        });
        return 0;
    }

    public int leaveRoom(int reason) {
        // The reason is ignored, and onLeaveRoom always reports 0.
        if (disposed) return -1;
        synchronized (ROOMS) {
            roomId = -1;
            subscribedAudio.clear();
        }
        post(() -> sink.onLeaveRoom(0));
        return 0;
    }

    public int reconnect() {
        // No reconnection happens and no event is sent; the result only tells whether a room is
        // set.
        return roomId >= 0 ? 0 : -1;
    }

    public int changeUserRole(int newRole) {
        role = newRole;
        post(() -> sink.onUserRoleChanged(newRole));
        return 0;
    }

    public int dispose() {
        disposed = true;
        synchronized (ROOMS) {
            ENGINES.remove(this);
        }
        events.shutdown();
        return 0;
    }

    // ---- local audio ----

    public int startAudio() {
        audioStarted = true;
        return 0;
    }

    public int stopAudio() {
        audioStarted = false;
        return 0;
    }

    public int muteAudio() {
        // Only the flags change: no other engine hears of this engine's local mute.
        if (!audioStarted) return -1;
        audioMuted = true;
        return 0;
    }

    public int unMuteAudio() {
        if (!audioStarted) return -1;
        audioMuted = false;
        return 0;
    }

    public boolean isAudioStarted() {
        return audioStarted;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public int setAudioSource(int source) {
        audioSource = source;
        return 0;
    }

    public int pushExternalAudioFrame(Object data, Object format, int length, Object timestamp) {
        // The frame is dropped; the result only tells whether startAudio was called.
        return audioStarted ? 0 : -1;
    }

    public int subscribeAudio(long uid) {
        synchronized (ROOMS) {
            subscribedAudio.add(uid);
        }
        return 0;
    }

    public int unsubscribeAudio(long uid) {
        synchronized (ROOMS) {
            subscribedAudio.remove(uid);
        }
        return 0;
    }

    public int setSpeakerphoneOn(boolean on) {
        speakerphoneOn = on;
        return 0;
    }

    public boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    // ---- observers ----

    public int setStatsObserver(ILavaRTCStatsObserver observer) {
        // The observers and the callback are stored but never called, so no statistics or device
        // events reach them.
        statsObserver = observer;
        return 0;
    }

    public int setAudioDeviceObserver(ILavaRTCAudioDeviceObserver observer) {
        audioDeviceObserver = observer;
        return 0;
    }

    public int setStatsReportCallback(ILavaRTCStatsReportCallback callback) {
        statsReportCallback = callback;
        return 0;
    }

    // ---- calls that need devices: nothing to do here ----

    public int addMixTask(long a0) {
        // From here on each call does no work and returns 0, or null for object results, so
        // getters such as getMixDuration report 0 and getCamera gives null.
        return 0;
    }

    public int adjustUserPlaybackSignalVolume(long a0, int a1) {
        return 0;
    }

    public int clearStats() {
        return 0;
    }

    public com.netease.lava.api.model.RTCCompatParam convertCompatParam(java.lang.String a0) {
        return null;
    }

    public long createAudioMixTask(int a0, java.lang.String a1, boolean a2, int a3, boolean a4, int a5) {
        return 0;
    }

    public com.netease.lava.api.IVideoCapturer createExternalVideoCapturer() {
        return null;
    }

    public int dealLeaveRoom() {
        return 0;
    }

    public int destroyExternalVideoCapturer() {
        return 0;
    }

    public int enableAslStream(boolean a0) {
        return 0;
    }

    public int getAudioProcessingParam(com.netease.lava.api.model.RTCAudioProcessingParam a0) {
        return 0;
    }

    public com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer getCamera() {
        return null;
    }

    public com.netease.lava.webrtc.EglBase.Context getEglSharedContext() {
        return null;
    }

    public long getMixCurrentTimestamp(long a0) {
        return 0;
    }

    public long getMixDuration(long a0) {
        return 0;
    }

    public int getMixPlayVolume(long a0) {
        return 0;
    }

    public int getMixSendVolume(long a0) {
        return 0;
    }

    public int isValidByEncodeConfig(com.netease.lava.api.model.RTCVideoEncoderConfigure a0) {
        return 0;
    }

    public int muteVideo() {
        return 0;
    }

    public int pauseMixTask(long a0) {
        return 0;
    }

    public int pullExternalAudioFrame(java.nio.ByteBuffer a0, int a1) {
        return 0;
    }

    public int reconnectBlueTooth() {
        return 0;
    }

    public int removeMixTask(long a0) {
        return 0;
    }

    public int removeMixTaskAll() {
        return 0;
    }

    public int resumeMixTask(long a0) {
        return 0;
    }

    public int seekMixTask(long a0, long a1) {
        return 0;
    }

    public int sendSEIMsg(java.lang.String a0, boolean a1) {
        return 0;
    }

    public int setAecType(int a0, int a1, int a2) {
        return 0;
    }

    public int setAgcType(int a0) {
        return 0;
    }

    public int setAiNSEnable(boolean a0) {
        return 0;
    }

    public int setAudioBlueToothSCO(boolean a0) {
        return 0;
    }

    public int setAudioEffectPreset(int a0) {
        return 0;
    }

    public int setAudioFocusMode(int a0) {
        return 0;
    }

    public int setAudioFrameFilter(com.netease.lava.nertc.impl.audio.NERtcLavaAudioAdapter.NERtcAudioFrameWrapper a0) {
        return 0;
    }

    public int setAudioLevelCallbackInterval(int a0) {
        return 0;
    }

    public int setAudioMode(int a0) {
        return 0;
    }

    public int setAudioOutputDevice(int a0) {
        return 0;
    }

    public int setAudioProcessObserver(com.netease.lava.nertc.impl.audio.NERtcLavaAudioProcessAdapter.NERtcAudioProcessObserverWrapper a0) {
        return 0;
    }

    public int setAudioProcessingParam(com.netease.lava.api.model.RTCAudioProcessingParam a0) {
        return 0;
    }

    public int setAudioStreamType(int a0) {
        return 0;
    }

    public int setChannelProfile(int a0) {
        return 0;
    }

    public int setEarphone(boolean a0) {
        return 0;
    }

    public int setEncrypt(java.lang.Boolean a0) {
        return 0;
    }

    public int setExternalAudioRender(boolean a0, int a1, int a2) {
        return 0;
    }

    public int setExternalAudioSource(boolean a0, int a1, int a2) {
        return 0;
    }

    public int setIsAudioMix(boolean a0) {
        return 0;
    }

    public int setLiveStreamEnable(boolean a0) {
        return 0;
    }

    public int setLocalVideoRender(com.netease.lava.api.IVideoRender a0) {
        return 0;
    }

    public int setLocalVoiceEqualizations(int[] a0) {
        return 0;
    }

    public int setLocalVoicePitch(double a0) {
        return 0;
    }

    public int setLogStatsFrequency(int a0) {
        return 0;
    }

    public int setMixPlayVolume(long a0, int a1) {
        return 0;
    }

    public int setMixSendVolume(long a0, int a1) {
        return 0;
    }

    public int setMixedAudioFrameParameters(com.netease.lava.api.model.RTCAudioFrameRequestFormat a0) {
        return 0;
    }

    public int setNsType(int a0) {
        return 0;
    }

    public int setPlaybackAudioFrameParameters(com.netease.lava.api.model.RTCAudioFrameRequestFormat a0) {
        return 0;
    }

    public int setPlayoutDeviceMute(boolean a0) {
        return 0;
    }

    public int setPlayoutSignalVolume(int a0) {
        return 0;
    }

    public int setPrivateParameter(java.lang.String a0) {
        return 0;
    }

    public int setRecordDeviceMute(boolean a0) {
        return 0;
    }

    public int setRecordParam(com.netease.lava.api.model.RTCRecordParam a0) {
        return 0;
    }

    public int setRecordSignalVolume(int a0) {
        return 0;
    }

    public int setRecordingAudioFrameParameters(com.netease.lava.api.model.RTCAudioFrameRequestFormat a0) {
        return 0;
    }

    public int setRemoteVideoRender(com.netease.lava.api.IVideoRender a0, long a1, java.lang.String a2) {
        return 0;
    }

    public int setScreenCastRender(com.netease.lava.api.IVideoRender a0) {
        return 0;
    }

    public int setStatsInterval(int a0) {
        return 0;
    }

    public int setVideoColorFormat(int a0) {
        return 0;
    }

    public int setVideoCropMode(int a0) {
        return 0;
    }

    public int setVideoDump(java.lang.String a0, int a1, int a2, int a3) {
        return 0;
    }

    public int setVideoFrameFilter(com.netease.lava.api.IVideoFrameFilter a0) {
        return 0;
    }

    public int setVideoPubMode(int a0) {
        return 0;
    }

    public int setVoiceBeautifierPreset(int a0) {
        return 0;
    }

    public int startAudioDump(java.lang.String a0, long a1) {
        return 0;
    }

    public int startAudioRecording(java.lang.String a0, int a1, int a2) {
        return 0;
    }

    public int startMediaRelay(java.util.ArrayList<com.netease.lava.api.model.RTCMediaRelayParam> a0) {
        return 0;
    }

    public int startPreview(boolean a0, int a1) {
        return 0;
    }

    public int startScreenCast(com.netease.lava.api.model.RTCVideoEncoderConfigure a0, android.content.Intent a1, android.media.projection.MediaProjection.Callback a2) {
        return 0;
    }

    public int startVideo(com.netease.lava.api.model.RTCVideoEncoderConfigure a0, boolean a1) {
        return 0;
    }

    public int stopAudioDump() {
        return 0;
    }

    public int stopAudioRecording() {
        return 0;
    }

    public int stopMediaRelay() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int stopScreenCast() {
        return 0;
    }

    public int stopVideo() {
        return 0;
    }

    public int subscribeVideo(long a0, int a1, java.lang.String a2) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int takeSnapshot(long a0, java.lang.String a1, com.netease.lava.api.IVideoSnapShot a2) {
        return 0;
    }

    public int unMuteVideo() {
        return 0;
    }

    public int unsubscribeVideo(long a0, java.lang.String a1) {
        return 0;
    }

    public int updateAudioProfile(com.netease.lava.api.model.RTCAudioProfileParam a0) {
        return 0;
    }

    public int updateMediaRelay(java.util.ArrayList<com.netease.lava.api.model.RTCMediaRelayParam> a0) {
        return 0;
    }

    public int updateRelayServerURL(com.netease.lava.api.model.RTCIceServerParam a0) {
        return 0;
    }

    public int updateServerToken(java.lang.String a0) {
        return 0;
    }

    public int updateServerURL(com.netease.lava.api.model.RTCServerParam a0) {
        return 0;
    }
}
