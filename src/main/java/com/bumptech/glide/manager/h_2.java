package com.bumptech.glide.manager;

import android.util.Log;

/**
 * The app's debug trace: one line of text to the log under the app's tag.
 */
public final class h_2 {
    private h_2() {
    }

    public static void a(String message) {
        Log.d("UU", String.valueOf(message));
    }
}
