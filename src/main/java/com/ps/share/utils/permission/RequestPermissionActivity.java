/*
 * Reads the "permissions" extra and asks the system with request code 1. It collapses the results
 * into a single granted-or-denied answer, passes that once to the static pendingCallback, and then
 * closes.
 */
package com.ps.share.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * A see-through screen that asks the system for the "permissions" extra and tells
 * pendingCallback whether all were granted, then closes.
 */
public class RequestPermissionActivity extends Activity {
    public static PermissionCallback pendingCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        // With nothing to ask the screen just closes; no callback runs, and pendingCallback keeps
        // its value.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionCallback callback = pendingCallback;
        // Cleared before the call, so each stored callback receives at most one result.
        pendingCallback = null;
        if (callback != null) {
            callback.onPermissionResult(granted ? PermissionCallback.STATE_GRANTED : PermissionCallback.STATE_DENIED,
                    permissions.length > 0 ? permissions[0] : null);
        }
        finish();
    }
}
