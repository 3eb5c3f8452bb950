package com.ps.share.utils.permission;

/**
 * Carries a storage permission request of the share sheet to its end: state 1 (granted) runs
 * the action; 0 (rationale shown) and 2 (denied or cancelled) do nothing.
 */
public class PermissionCallback {
    public static final int STATE_ASKING = 0;
    public static final int STATE_GRANTED = 1;
    public static final int STATE_DENIED = 2;

    public final Runnable action;

    public PermissionCallback(Runnable action) {
        this.action = action;
    }

    public void onPermissionResult(int state, String permission) {
        if (state == STATE_GRANTED && action != null) {
            action.run();
        }
    }
}
