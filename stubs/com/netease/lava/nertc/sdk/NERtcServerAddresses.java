// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk;

public class NERtcServerAddresses {

    public String nosLbsServer;

    public String nosUploadSever;

    public String nosTokenServer;

    public java.lang.String statisticsServer;

    public java.lang.String channelServer;

    public boolean useIPv6;

    public java.lang.String compatServer;

    public java.lang.String roomServer;
}
