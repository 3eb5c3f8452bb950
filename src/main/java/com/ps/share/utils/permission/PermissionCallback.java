package com.ps.share.utils.permission;

import com.netease.uu.activity.RequestPermissionActivity;

import java.util.Map;

/**
 * Carries a storage permission request of the share sheet to its end: state 1 (granted) runs
 * the action; 0 (rationale shown) and 2 (denied or cancelled) do nothing.
 */
public class PermissionCallback implements RequestPermissionActivity.PermissionResultCallback {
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

    /** Answers RequestPermissionActivity: granted only when every permission asked for was. */
    @Override
    public void onRequestResult(Map<String, Integer> permissionsWithResult) {
        boolean granted = !permissionsWithResult.isEmpty();
        String first = null;
        for (Map.Entry<String, Integer> entry : permissionsWithResult.entrySet()) {
            if (first == null) {
                first = entry.getKey();
            }
            granted &= entry.getValue() == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        onPermissionResult(granted ? STATE_GRANTED : STATE_DENIED, first);
    }

    @Override
    public void onRequestState(int state, String dangerPermission) {
    }
}
