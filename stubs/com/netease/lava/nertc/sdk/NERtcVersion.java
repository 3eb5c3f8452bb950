// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk;

public class NERtcVersion {

    public java.lang.String buildBranch;

    public java.lang.String buildHost;

    public java.lang.String buildRevision;

    public Object versionName;

    public Object versionCode;

    public Object buildDate;

    public Object buildType;

    public Object serverEnv;

    public Object engineRevision;
}
