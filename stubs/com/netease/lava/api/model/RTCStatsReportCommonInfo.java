// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.api.model;

public class RTCStatsReportCommonInfo {

    public java.lang.String serverUrl;

    public java.lang.String deviceId;

    public java.lang.String sessionId;

    public java.lang.String appKey;

    public java.lang.String sdkVersion;

    public java.lang.String platform;
}
