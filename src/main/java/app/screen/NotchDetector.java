package app.screen;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window checks of the keyboard panel layouts.
 */
public final class NotchDetector {
    private NotchDetector() {
    }

    /** True when the activity's window is full screen (no status bar above the content). */
    public static boolean isFullscreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
