/*
 * Pairs the channel state returned by a join-and-accept with an integer call status; the
 * constructor wraps base info and members in a new ChannelFullInfo, which throws if base info is
 * null.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import java.util.ArrayList;

public class JoinAndAcceptResult {

    private final ChannelFullInfo channelFullInfo;
    private final int callStatus;

    public JoinAndAcceptResult(ChannelBaseInfo channelBaseInfo, ArrayList<MemberInfo> members, int callStatus) {
        this.channelFullInfo = new ChannelFullInfo(channelBaseInfo, members);
        this.callStatus = callStatus;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public ChannelFullInfo getChannelFullInfo() {
        return channelFullInfo;
    }
}
