// Stand-in for the Meizu push SDK's logger switch (the SDK is not served).
package com.meizu.cloud.pushinternal;

public final class DebugLogger {
    public static boolean debug;

    private DebugLogger() {
    }

    public static void switchDebug(boolean on) {
        debug = on;
    }
}
