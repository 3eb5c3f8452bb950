/*
 * Holds the channel configuration that RtcServerConfigParser fills from the server reply, with
 * defaults for anything the reply leaves out. List fields stay null unless the parser sets them.
 * srtp is a Boolean, so null means the server gave no value.
 */
package com.netease.lava.nertc.interact;

import java.util.List;

/**
 * RTC 配置信息类
 *
 */

public class RtcConfig
{
    public long userId;
    // NERTC代理地址
    public List<String> proxy;
    // NERTC-Turnserver
    public List<List<String>> turn;
    // NERTC-Turnserver-IPV6
    public List<String> turnIpv6;

    /**
     * Set only from a non-empty detectTurnAddrs array.
     */
    public List<String> detect;

    //STUN<UDP>
    public List<String> stun;

    // QUIC信令代理地址
    public List<String> signalQuicList;

    // 频道id
    public long channel;
    // 频道token
    public String token;
    // sdk 中转地址
    public List<String> relayAddrs;
    /**
     * Read only when relayaddrs is present in the reply; it may stay null.
     */
    public String relayToken;

    // 网络代理配置
    public static class NetworkProxy {
        public static final String SOCKS5 = "socks5";

        public String host;
        public int port;
        public String userName;
        public String userPassword;
        public String scheme;
    }

    //加密方式
    public int encrypt_type = 0;
    // 是否允许p2p
    public boolean p2p = true;
    public boolean dTunnel = true;
    // 网络代理配置
    public NetworkProxy networkProxy = null;
    /**
     * Copied from the reply's source field, 0 when absent.
     */
    public int appKeyChannel = 0;
    public boolean gpl = false;
    // 默认是""
    public String roomServerToken = "";
    /**
     * Comes from the grey flag in the ips object.
     */
    public boolean grayReleased = false;

    // sdk日志上报配置
    public RtcLogTrace logTrace = null;

    /**
     * t1 to t3 are copied from the reply's time object and stay 0 when it is absent.
     */
    public long t1;
    public long t2;
    public long t3;

    // 是否开启srtp加密传输
    public Boolean srtp = null;
    public  boolean switchChannelOn = false;
    // 多媒体兼容配置
    public String compat;

    @Override
    public String toString()
    {
        // Omits token, relay, stun, signalQuicList and proxy-credential fields.
        return "RtcConfig{" + "userId=" + userId + ", proxy=" + proxy + ", turn=" + turn + ", detect=" + detect + ", channel=" + channel + ", p2p=" + p2p + ", dTunnel=" + dTunnel + ", gpl=" + gpl
                + ", grayReleased=" + grayReleased + ", srtp=" + srtp + '}';
    }

}
