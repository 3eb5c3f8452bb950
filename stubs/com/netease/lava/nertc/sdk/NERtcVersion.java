// Stand-in for the RTC SDK's version record (cannot be had): the build the stand-in reports.
package com.netease.lava.nertc.sdk;

public class NERtcVersion {
    public String versionName = "4.2.102";
    public int versionCode = 1;
    public String buildRevision = "stand-in";
    public String buildBranch = "stand-in";
    public String buildDate = "";
    public String buildHost = "";
    public String buildType = "stand-in";
    public String serverEnv = "local";
    public String engineRevision = "stand-in";
}
