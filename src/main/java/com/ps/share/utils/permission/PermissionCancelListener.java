package com.ps.share.utils.permission;

import android.content.DialogInterface;

/** The rationale dialog's cancel button: the request ends as denied. */
public class PermissionCancelListener implements DialogInterface.OnClickListener {
    public final PermissionCallback callback;

    public PermissionCancelListener(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onPermissionResult(PermissionCallback.STATE_DENIED, null);
    }
}
