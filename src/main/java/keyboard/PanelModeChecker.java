package keyboard;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Tells how the panel stands in for the keyboard. In a full-screen window, or a translucent-status
 * window whose content does not fit the system windows, the window is not resized for the
 * keyboard, so the panel itself must hold the keyboard's place: touching the input then hides it
 * (PanelTouchListener) before the keyboard comes up.
 */
public final class PanelModeChecker {
    private PanelModeChecker() {
    }

    public static boolean needsTouchHandling(Activity activity) {
        boolean fullScreen = (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        if (fullScreen) {
            return true;
        }
        if (!StatusBarHelper.isTranslucentStatus(activity)) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildCount() == 0 || !content.getChildAt(0).getFitsSystemWindows();
    }
}
