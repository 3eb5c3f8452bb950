/*
 * Immutable result of a login, created by native code through create and then read from Java.
 * There are no setters, so the values stay as the native side supplied them. recordAddress has no
 * getter and appears only in toString.
 */
package com.netease.nrtc.internal;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

@Keep
public class LoginResInfo {
    private long code;
    private String recordAddress;
    private String recordAudioFileName;
    private String recordVideoFileName;
    private boolean audioSampleIsLegal;
    private String publicIp;

    /**
     * String arguments are stored as passed, so any of them may be null, and toString then prints
     * 'null' in quotes.
     */
    public LoginResInfo(long code, String recordAddress, String recordAudioFileName, String recordVideoFileName, boolean audioSampleIsLegal, String publicIp){
        this.code = code;
        this.recordAddress = recordAddress;
        this.recordAudioFileName = recordAudioFileName;
        this.recordVideoFileName = recordVideoFileName;
        this.audioSampleIsLegal = audioSampleIsLegal;
        this.publicIp = publicIp;
    }

    @CalledByNative
    @Keep
    public static LoginResInfo create(long code, String recordAddress, String recordAudioFileName, String recordVideoFileName, boolean audioSampleIsLegal, String publicIp){
        return new LoginResInfo(code,recordAddress,recordAudioFileName,recordVideoFileName,audioSampleIsLegal,publicIp);
    }

    public long getCode() { return code; }

    public String getRecordAudioFileName() { return recordAudioFileName; }

    public String getRecordVideoFileName() { return recordVideoFileName; }

    public boolean getAudioSampleIsLegal() { return audioSampleIsLegal; }

    public String getPublicIp() { return publicIp; }

    @Override
    public String toString(){
        return "LoginResInfo{" +
                "code=" + code +
                ", recordAddress='" + recordAddress + '\'' +
                ", recordAudioFileName='" + recordAudioFileName + '\'' +
                ", recordVideoFileName='" + recordVideoFileName + '\'' +
                ", audioSampleIsLegal=" + audioSampleIsLegal +
                ", publicIp='" + publicIp + '\'' +
                '}';
    }
}
