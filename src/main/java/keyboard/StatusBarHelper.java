package keyboard;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window checks of the keyboard/panel switch: whether the status bar is translucent, so the
 * content is laid out under it.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static boolean isTranslucentStatus(Activity activity) {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }
}
