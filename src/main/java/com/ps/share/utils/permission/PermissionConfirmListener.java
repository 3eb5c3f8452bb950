/*
 * Handles the rationale dialog's continue button. It marks each requested permission as already
 * explained, then hands the callback to the permission activity through a static field and starts
 * that activity. The field is set before startActivity, so the activity can find the callback when
 * the system answers.
 */
package com.ps.share.utils.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.netease.uu.activity.RequestPermissionActivity;

/**
 * The rationale dialog's continue button: remembers in "permission_prefs" that the rationale was
 * shown, then asks the system through RequestPermissionActivity.
 */
public class PermissionConfirmListener implements DialogInterface.OnClickListener {
    public final PermissionCallback callback;
    public final Activity activity;
    public final String[] permissions;

    public PermissionConfirmListener(PermissionCallback callback, Activity activity, String[] permissions) {
        this.callback = callback;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 is MODE_PRIVATE; each permission name becomes its own key, set to true.
        android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("permission_prefs", 0).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        // apply() saves in the background, so the click handler does not wait on disk.
        editor.apply();
        RequestPermissionActivity.pendingCallback = callback;
        activity.startActivity(new Intent(activity, RequestPermissionActivity.class).putExtra("permissions", permissions));
    }
}
