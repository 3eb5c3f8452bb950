/*
 * Mutable settings object taken by joinChannel and setNewLoginConfig and returned by
 * onReloginCallback. By default p2p and dTunnel are on, gpl and grayReleased are off, and
 * appKeyChannel, encrypt_type and userId are zero. toString reports only some fields:
 * encryptToken, roomServerToken, networkProxy, reproxy, appKeyChannel, encrypt_type and logTrace
 * are left out.
 */
package com.netease.nrtc.engine.rawapi;

import com.netease.nrtc.engine.impl.LogTrace;

import java.util.List;

public class RtcConfig {
    public int appKeyChannel = 0;
    public long channel;
    public byte[] encryptToken;
    public boolean gpl = false;
    public boolean p2p = true;
    public byte peerUserType;
    public byte userType;
    public int encrypt_type = 0;
    public boolean dTunnel = true;
    /**
     * The proxy and server lists default to null rather than empty lists, so code reading them
     * must handle null; toString prints them as null.
     */
    public RtcNetworkProxy networkProxy = null;
    public String roomServerToken = "";
    public boolean grayReleased = false;
    public List<String> proxy = null;
    public List<List<String>> turn = null;
    public List<String> detect = null;
    public List<String> reproxy = null;
    public long userId = 0;
    /**
     * Starts at 5 unless the caller changes it; toString includes it last.
     */
    public int limitVideoQuality = 5;
    public LogTrace logTrace = null;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RtcConfig{userId=");
        // userId comes first, followed by the proxy, turn and detect lists.
        builder.append(this.userId);
        builder.append(", proxy=");
        builder.append(this.proxy);
        builder.append(", turn=");
        builder.append(this.turn);
        builder.append(", detect=");
        builder.append(this.detect);
        builder.append(", channel=");
        builder.append(this.channel);
        builder.append(", userType=");
        builder.append(this.userType);
        builder.append(", peerUserType=");
        builder.append(this.peerUserType);
        builder.append("");
        builder.append(this.p2p);
        builder.append(", dTunnel=");
        builder.append(this.dTunnel);
        builder.append("");
        builder.append(this.gpl);
        builder.append(", grayReleased=");
        builder.append(this.grayReleased);
        builder.append(", limitVideoQuality=");
        builder.append(this.limitVideoQuality);
        builder.append('}');
        return builder.toString();
    }
}
