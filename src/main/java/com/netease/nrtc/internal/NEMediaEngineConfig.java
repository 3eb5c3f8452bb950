/*
 * Plain settings object for the native engine login, passed to nativeLogin. Its public fields
 * carry defaults for logging, encryption, ids, audio and video tuning, proxies, bypass streaming,
 * recording and stall thresholds. Every String field starts non-null, while the list backupServers
 * starts null.
 */
package com.netease.nrtc.internal;

import com.netease.yunxin.base.annotation.Keep;

import java.util.List;

@Keep
public class NEMediaEngineConfig {
    public String logFileName = "nrtc_engine";
    public String logPath = "";
    public String encryptToken = "";
    public long clientId = 0L;
    public long channelId = 0L;
    public int encryptType = 0;
    public int clientType = 2;
    /**
     * No default, so it is null unless set; toString leaves it out.
     */
    public List<String> backupServers;
    /**
     * Like most booleans here it starts false; only punching, doubleTunnelKey and isNewQos default
     * to true.
     */
    public boolean checkProxy;
    public int logLevel = 6;
    public boolean punching = true;
    public int audioParameter = 4;
    public int videoResolution = 0;
    public int videoParameter = 5;
    public int voipMode = 1;
    public boolean isAudience = false;
    public int netType = 0;
    public int ispType = 0;
    public int osType = 1;
    public int screenResolution = 0;
    public boolean supportAudioRecord = false;
    public boolean supportVideoRecord = false;
    public int recordType = 0;
    public boolean isHostSpeaker = false;
    public boolean meetingMode = false;
    public boolean doubleTunnelKey = true;
    public String proxyIp = "";
    public String turnIp = "";
    public boolean useSocks5Proxy = false;
    /**
     * Created eagerly, so it is not null on a fresh config; toString prints it through its own
     * toString.
     */
    public ClientSocks5Info socks5Info = new ClientSocks5Info();
    public boolean supportBypassRtmp = false;
    public boolean supportBypassRtmpRecord = false;
    public String bypassRtmpUrl = "";
    public boolean bypassIsHost = false;
    public int participantMode = 0;
    public String layoutString = "";
    public int appType = 0;
    public int audioJitterBufferType = 2;
    /**
     * No initializers, so both loopback flags start false; toString prints them last.
     */
    public boolean isAudioLoopback;
    public boolean isVideoLoopback;
    public boolean logCallback = false;
    public int audioSampleRate = 3;
    public boolean isNewQos = true;
    public boolean isLowEnergy = false;
    public boolean isLowMemory = false;
    public int audioStuck20msThreshold = 80;
    public int audioStuck60msThreshold = 120;
    public int videoStuckThreshold = 400;

    public NEMediaEngineConfig() {
    }

    /**
     * Lists every field except backupServers, in an order that differs from the declarations. It
     * adds a fixed singleRecordInMeeting=false that has no backing field and includes encryptToken
     * as stored, so the text carries the token wherever it is logged.
     */
    @Override
    public String toString() {
        return "NEMediaEngineConfig{logFileName='" + this.logFileName + '\'' + ", logPath='" + this.logPath + '\'' + ", encryptToken='" + this.encryptToken + '\'' + ", clientId=" + this.clientId + ", channelId=" + this.channelId + ", encryptType=" + this.encryptType + ", clientType=" + this.clientType + ", checkProxy=" + this.checkProxy + ", logLevel=" + this.logLevel + ", punching=" + this.punching + ", audioParameter=" + this.audioParameter + ", videoResolution=" + this.videoResolution + ", videoParameter=" + this.videoParameter + ", voipMode=" + this.voipMode + ", isAudience=" + this.isAudience + ", netType=" + this.netType + ", ispType=" + this.ispType + ", osType=" + this.osType + ", screenResolution=" + this.screenResolution + ", supportAudioRecord=" + this.supportAudioRecord + ", supportVideoRecord=" + this.supportVideoRecord + ", singleRecordInMeeting=" + false + ", recordType=" + this.recordType + ", isHostSpeaker=" + this.isHostSpeaker + ", meetingMode=" + this.meetingMode + ", doubleTunnelKey=" + this.doubleTunnelKey + ", proxyIp='" + this.proxyIp + '\'' + ", turnIp='" + this.turnIp + '\'' + ", useSocks5Proxy=" + this.useSocks5Proxy + ", socks5Info=" + this.socks5Info + ", supportBypassRtmp=" + this.supportBypassRtmp + ", supportBypassRtmpRecord=" + this.supportBypassRtmpRecord + ", bypassRtmpUrl='" + this.bypassRtmpUrl + '\'' + ", bypassIsHost=" + this.bypassIsHost + ", participantMode=" + this.participantMode + ", layoutString='" + this.layoutString + '\'' + ", appType=" + this.appType + ", audioJitterBufferType=" + this.audioJitterBufferType + ", logCallback=" + this.logCallback + ", audioSampleRate=" + this.audioSampleRate + ", isNewQos=" + this.isNewQos + ", isLowMemory=" + this.isLowMemory + ", isLowEnergy=" + this.isLowEnergy + ", audioStuck20msThreshold=" + this.audioStuck20msThreshold + ", audioStuck60msThreshold=" + this.audioStuck60msThreshold + ", videoStuckThreshold=" + this.videoStuckThreshold + ", isVideoLoopback=" + this.isVideoLoopback + ", isAudioLoopback=" + this.isAudioLoopback + '}';
    }
}
