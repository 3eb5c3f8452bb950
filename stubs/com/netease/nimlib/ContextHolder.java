// Stand-in for the IM SDK's ContextHolder: the application context NIMClient.init was given.
package com.netease.nimlib;

import android.content.Context;

public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }
}
