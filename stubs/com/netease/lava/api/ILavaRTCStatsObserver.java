// Stand-in for the RTC engine SDK (native, cannot be had): the statistics the engine reports.
package com.netease.lava.api;

import com.netease.lava.api.model.RTCAudioLevelInfo;
import com.netease.lava.api.model.stats.RTCEngineAudioDeviceStats;
import com.netease.lava.api.model.stats.RTCEngineAudioRecvStats;
import com.netease.lava.api.model.stats.RTCEngineAudioSendStats;
import com.netease.lava.api.model.stats.RTCEngineChannelStats;
import com.netease.lava.api.model.stats.RTCEngineSendBweStats;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.api.model.stats.RTCEngineVideoRecvStats;
import com.netease.lava.api.model.stats.RTCEngineVideoSendStats;
import com.netease.lava.api.model.stats.RTCNetworkStatus;

public interface ILavaRTCStatsObserver {

    int onAudioDeviceStats(RTCEngineAudioDeviceStats stats);

    int onAudioRecvStats(RTCEngineAudioRecvStats stats);

    int onAudioSendStats(RTCEngineAudioSendStats stats);

    int onChannelStats(RTCEngineChannelStats stats);

    int onPlayoutAudioLevelStats(RTCAudioLevelInfo[] audioInfo, int audioInfoLen, int audioVolume);

    int onRecordingAudioLevelStats(int audioVolume);

    int onSendBweStats(RTCEngineSendBweStats stats);

    int onUserNetworkStats(RTCNetworkStatus[] networkStatus, int length);

    int onVideoRecvStats(RTCEngineVideoRecvStats rtcEngineVideoRecvStats);

    int onVideoSendStats(RTCEngineVideoSendStats rtcEngineVideoSendStats);

    int onSystemStats(RTCEngineSystemStats stats);

}
