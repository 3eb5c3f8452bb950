// Stand-in for the IM SDK's ContextHolder: the application context and the options NIMClient.init
// was given.
package com.netease.nimlib;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

public final class ContextHolder {
    private static Context context;
    private static SDKOptions options;

    private ContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static void setOptions(SDKOptions sdkOptions) {
        options = sdkOptions;
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }
}
