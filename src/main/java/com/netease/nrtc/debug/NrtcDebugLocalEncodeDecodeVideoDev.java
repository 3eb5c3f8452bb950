package com.netease.nrtc.debug;

import com.netease.nrtc.engine.impl.RtcEngineImpl;
import com.netease.nrtc.internal.ConnectInfo;
import com.netease.nrtc.internal.InternalConfigHelper;
import com.netease.nrtc.internal.NEMediaEngine;
import com.netease.nrtc.internal.PeopleJoinInfo;
import com.netease.nrtc.internal.RemoteSubscribeLocalInfo;
import com.netease.nrtc.video.config.VideoConfigHelper;
import com.netease.nrtc.voice.config.AudioConfigHelper;
import com.netease.yunxin.base.trace.Trace;

import java.util.ArrayList;
import java.util.Iterator;

public class NrtcDebugLocalEncodeDecodeVideoDev implements INrtcDebugLocalEncodeDecodeVideo {
    private static final long UID = 1000000;
    private RtcEngineImpl engine;
    private boolean isMeeting;
    private boolean prepared;
    private static final String TAG = "NrtcDebugLocalEncodeDecodeVideoDev";
    private final ArrayList<Integer> decodeVideoTypes = new ArrayList<>();
    private final ArrayList<Long> highResUidList = new ArrayList<>();
    private final ArrayList<Long> lowResUidList = new ArrayList<>();
    private final int[] packIds = new int[3];

    private ConnectInfo getConnectInfo() {
        ConnectInfo connectInfo = new ConnectInfo();
        connectInfo.setAudioCapability(AudioConfigHelper.audioCapability(false));
        connectInfo.setVideoEncodeCapability((long) VideoConfigHelper.videoEncodeCapability(false));
        connectInfo.setVideoDecodeCapability((long) VideoConfigHelper.videoDecodeCapability(false));
        connectInfo.setLocalVersion(NEMediaEngine.version());
        connectInfo.setRemoteVersion(NEMediaEngine.version());
        connectInfo.setMode(0);
        connectInfo.setExtraInfo(InternalConfigHelper.create(10));
        return connectInfo;
    }

    @Override // com.netease.nrtc.debug.INrtcDebugLocalEncodeDecodeVideo
    public boolean onReceiveVideo(byte[] data, int frameType, int streamType, int singleStreamType) {
        if (!this.prepared) {
            return true;
        }
        if (this.isMeeting) {
            if (streamType == 0) {
                int[] ids = this.packIds;
                ids[streamType] = ids[streamType] + 1;
                Iterator<Long> iterator = this.highResUidList.iterator();
                while (iterator.hasNext()) {
                    this.engine.onReceiveVideo(data, iterator.next().longValue(), this.packIds[streamType], frameType, streamType, true);
                }
            } else if (streamType == 2) {
                int[] ids = this.packIds;
                ids[streamType] = ids[streamType] + 1;
                Iterator<Long> iterator = this.lowResUidList.iterator();
                while (iterator.hasNext()) {
                    this.engine.onReceiveVideo(data, iterator.next().longValue(), this.packIds[streamType], frameType, streamType, true);
                }
            }
            return true;
        }
        int[] ids = this.packIds;
        ids[0] = ids[0] + 1;
        this.engine.onReceiveVideo(data, this.highResUidList.get(0).longValue(), ids[0], frameType, singleStreamType, true);
        return true;
    }

    @Override // com.netease.nrtc.debug.INrtcDebugLocalEncodeDecodeVideo
    public void prepare(RtcEngineImpl engine, boolean isMeeting, int model, int highCount, int lowCount) {
        if (this.prepared) {
            return;
        }
        Trace.i(TAG, "prepare , meeting :" + isMeeting + ", model : " + model + " , high count:" + highCount + ", low count: " + lowCount);
        if (isMeeting) {
            for (int index = 0; index < highCount; index++) {
                this.decodeVideoTypes.add(0);
            }
            for (int index = 0; index < lowCount; index++) {
                this.decodeVideoTypes.add(2);
            }
            if (model == 1) {
                for (int index = 0; index < this.decodeVideoTypes.size(); index++) {
                    long uid = (index * 1000) + 1000000L + this.decodeVideoTypes.get(index).intValue();
                    if (this.decodeVideoTypes.get(index).intValue() == 0) {
                        this.highResUidList.add(Long.valueOf(uid));
                    } else if (this.decodeVideoTypes.get(index).intValue() == 2) {
                        this.lowResUidList.add(Long.valueOf(uid));
                    }
                }
            } else {
                for (int index = 0; index < this.decodeVideoTypes.size(); index++) {
                    long uid = (index * 1000) + 1000000L + this.decodeVideoTypes.get(index).intValue();
                    if (this.decodeVideoTypes.get(index).intValue() == 0) {
                        this.highResUidList.add(Long.valueOf(uid));
                    }
                }
            }
            Iterator<Long> lowIterator = this.lowResUidList.iterator();
            while (lowIterator.hasNext()) {
                engine.onPeopleJoined(lowIterator.next().longValue(), new PeopleJoinInfo(NEMediaEngine.version(), 0, 1));
            }
            Iterator<Long> highIterator = this.highResUidList.iterator();
            while (highIterator.hasNext()) {
                engine.onPeopleJoined(highIterator.next().longValue(), new PeopleJoinInfo(NEMediaEngine.version(), 0, 1));
            }
            ArrayList<RemoteSubscribeLocalInfo> subscribeInfos = new ArrayList<>();
            if (!this.lowResUidList.isEmpty()) {
                subscribeInfos.add(new RemoteSubscribeLocalInfo(2, 0));
            }
            if (!this.highResUidList.isEmpty()) {
                subscribeInfos.add(new RemoteSubscribeLocalInfo(0, 0));
            }
            engine.onRemoteSubscribeCallback(subscribeInfos);
        } else {
            this.highResUidList.add(1000000L);
            engine.onConnected(getConnectInfo());
            engine.onPeopleJoined(this.highResUidList.get(0).longValue(), new PeopleJoinInfo(NEMediaEngine.version(), 0, 1));
            ArrayList<RemoteSubscribeLocalInfo> subscribeInfos = new ArrayList<>();
            subscribeInfos.add(new RemoteSubscribeLocalInfo(0, 0));
            engine.onRemoteSubscribeCallback(subscribeInfos);
        }
        this.engine = engine;
        this.isMeeting = isMeeting;
        this.prepared = true;
    }

    @Override // com.netease.nrtc.debug.INrtcDebugLocalEncodeDecodeVideo
    public void release() {
        this.prepared = false;
        this.decodeVideoTypes.clear();
        this.highResUidList.clear();
        this.lowResUidList.clear();
        Trace.i(TAG, "release ");
    }

    @Override // com.netease.nrtc.debug.INrtcDebugLocalEncodeDecodeVideo
    public boolean requestRemoteKeyFrame(int streamType) {
        this.engine.onForceIdrFrame(0L, streamType);
        return true;
    }
}
