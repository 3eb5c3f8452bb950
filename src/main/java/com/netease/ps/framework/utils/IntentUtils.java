package com.netease.ps.framework.utils;

import android.content.Context;
import android.content.Intent;

import util.IntentUtil;

/**
 * Starting activities without crashing: the framework-side name of {@link IntentUtil}'s helpers.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** Starts the intent; any start failure is printed and gives false. */
    public static boolean safeStartActivity(Context context, Intent intent) {
        return IntentUtil.startActivitySafely(context, intent);
    }

    /** True when some activity on the device can handle the intent. */
    public static boolean supportStartActivity(Context context, Intent intent) {
        return IntentUtil.canResolveIntent(context, intent);
    }
}
