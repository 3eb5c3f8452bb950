// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.interact;

public class RtcLogTrace {

    public Object getCid() {
        return null;
    }

    public Object getUid() {
        return null;
    }

    public static com.netease.lava.nertc.interact.RtcLogTrace fromJson(org.json.JSONObject a0) {
        return null;
    }
}
