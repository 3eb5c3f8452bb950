// Stand-in for the call kit's call description (the call kit is the maker's SDK and cannot be had).
package com.netease.yunxin.nertc.ui.base;

public class CallParam {

    /** 1 audio, 2 video, as the recorded call's channel type. */
    public final int channelType;
    public final String callerAccId;
    public final String calledAccId;

    private CallParam(int channelType, String callerAccId, String calledAccId) {
        this.channelType = channelType;
        this.callerAccId = callerAccId;
        this.calledAccId = calledAccId;
    }

    public static CallParam createSingleCallParam(int channelType, String callerAccId, String calledAccId) {
        return new CallParam(channelType, callerAccId, calledAccId);
    }
}
