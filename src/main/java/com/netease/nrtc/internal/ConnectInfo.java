/*
 * Connection parameters of a call, built from native code through the static create factory and
 * then read or adjusted from Java. clientId, voipMode and otherOsType are set only at construction
 * and are read in this class only by toString. The other fields have setters and can be changed
 * later. The no-argument constructor leaves every field at zero.
 */
package com.netease.nrtc.internal;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

@Keep
public class ConnectInfo {
    private long clientId;
    private long voipMode;
    private long videoResolution;
    private long videoParameter;
    private long audioParameter;
    private long myProtocolVersion;
    private long otherProtocolVersion;
    private int otherNetType;
    private int otherScreenResolution;
    private int otherOsType;

    public ConnectInfo() {
    }

    /**
     * Stores the arguments as given, with no range checks.
     */
    public ConnectInfo(long clientId, long voipMode, long videoResolution, long videoParameter, long audioParameter, long myProtocolVersion, long otherProtocolVersion, int otherNetType, int otherScreenResolution, int otherOsType) {
        this.clientId = clientId;
        this.voipMode = voipMode;
        this.videoResolution = videoResolution;
        this.videoParameter = videoParameter;
        this.audioParameter = audioParameter;
        this.myProtocolVersion = myProtocolVersion;
        this.otherProtocolVersion = otherProtocolVersion;
        this.otherNetType = otherNetType;
        this.otherScreenResolution = otherScreenResolution;
        this.otherOsType = otherOsType;
    }

    /**
     * Entry point for native code. It forwards to the ten-argument constructor, so the argument
     * order must match exactly. Most parameters share the long type, so a swapped pair would still
     * compile.
     */
    @CalledByNative
    @Keep
    public static ConnectInfo create(long clientId, long voipMode, long videoResolution, long videoParameter, long audioParameter, long myProtocolVersion, long otherProtocolVersion, int otherNetType, int otherScreenResolution, int otherOsType) {
        return new ConnectInfo(clientId, voipMode, videoResolution, videoParameter, audioParameter, myProtocolVersion, otherProtocolVersion, otherNetType, otherScreenResolution, otherOsType);
    }

    public void setVideoResolution(long videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setVideoParameter(long videoParameter) {
        this.videoParameter = videoParameter;
    }

    public void setAudioParameter(long audioParameter) {
        this.audioParameter = audioParameter;
    }

    public void setMyProtocolVersion(long myProtocolVersion) {
        this.myProtocolVersion = myProtocolVersion;
    }

    public void setOtherProtocolVersion(long otherProtocolVersion) {
        this.otherProtocolVersion = otherProtocolVersion;
    }

    /**
     * Among the peer fields, only otherNetType has both a getter and a setter;
     * otherScreenResolution has only a setter.
     */
    public int getOtherNetType() {
        return otherNetType;
    }

    public void setOtherNetType(int otherNetType) {
        this.otherNetType = otherNetType;
    }

    public void setOtherScreenResolution(int otherScreenResolution) {
        this.otherScreenResolution = otherScreenResolution;
    }

    public long getAudioParameter() {
        return audioParameter;
    }

    public long getMyProtocolVersion() {
        return myProtocolVersion;
    }

    public long getOtherProtocolVersion() {
        return otherProtocolVersion;
    }

    public long getVideoResolution() {
        return videoResolution;
    }

    public long getVideoParameter() {
        return videoParameter;
    }

    @Override
    public String toString() {
        // Prints every field, including the three without accessors, so this string is the only
        // way to see clientId, voipMode and otherOsType from outside the class.
        return "ConnectInfo{" +
                "clientId=" + clientId +
                ", voipMode=" + voipMode +
                ", videoResolution=" + videoResolution +
                ", videoParameter=" + videoParameter +
                ", audioParameter=" + audioParameter +
                ", myProtocolVersion=" + myProtocolVersion +
                ", otherProtocolVersion=" + otherProtocolVersion +
                ", otherNetType=" + otherNetType +
                ", otherScreenResolution=" + otherScreenResolution +
                ", otherOsType=" + otherOsType +
                '}';
    }
}
