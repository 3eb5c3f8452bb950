package app.monitor;

import android.annotation.SuppressLint;

/**
 * Written by ForegroundObserver and read by ActivityTracker when an activity is destroyed.
 */
@SuppressLint({"StaticFieldLeak"})
public final class AppState {
    // Set when the app goes to the background, cleared when it comes back
    public static boolean isBackground;
}
