package com.netease.uu.utils;

import com.netease.ps.framework.utils.DebugUtils;

/**
 * The app's debug trace: one line of text to the framework's debug log (DebugUtils, switched off
 * in release builds).
 */
public final class DebugTrace {
    private DebugTrace() {
    }

    public static void log(String message) {
        DebugUtils.log(String.valueOf(message));
    }
}
