// Stand-in for the QQ connect SDK's context holder (not served): the application context the SDK
// was given.
package lib.qq.open.utils;

import android.content.Context;

public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
