// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk;

public class NERtcOption {

    public java.lang.String logDir;

    public com.netease.lava.nertc.sdk.NERtcServerAddresses serverAddresses;

    public int logLevel;

    public Object eglContext;
}
