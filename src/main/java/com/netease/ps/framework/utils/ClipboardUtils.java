package com.netease.ps.framework.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Copies plain text to the system clipboard. */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    /** Returns false when there is no clipboard service or the copy fails. */
    public static boolean copyString(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        try {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
