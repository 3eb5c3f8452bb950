// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk;

public class NERtcNetworkProxy {

    public java.lang.String scheme;

    public java.lang.String userName;

    public java.lang.String userPassword;

    public java.lang.String host;

    public int port;
}
