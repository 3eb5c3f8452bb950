// Stand-in for the IM SDK's check of which vendor pushes are its own (the IM SDK is not served):
// an IM push carries the session it is about (the payload the app's push content provider gives
// the SDK: sessionID and sessionType), which the app's click handler reads.
package com.netease.nimlib.mixpush;

import java.util.Map;

public final class NimPushChecker {
    private NimPushChecker() {
    }

    public static boolean isNimPush(Map<String, String> extra) {
        return extra != null && extra.containsKey("sessionID") && extra.containsKey("sessionType");
    }
}
