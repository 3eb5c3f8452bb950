package com.bumptech.glide.manager;

import com.netease.ps.framework.utils.DebugUtils;

/**
 * The app's debug trace under the name most of its callers import: one line of text to the
 * framework's debug log (DebugUtils, switched off in release builds).
 */
public final class h_2 {
    private h_2() {
    }

    public static void a(String message) {
        DebugUtils.log(String.valueOf(message));
    }
}
