package app.image;

import android.content.Context;
import android.content.DialogInterface;

import com.netease.uu.activity.RequestPermissionActivity;

/**
 * The rationale dialog's approve button: reports the in-app approval (event 1) and goes on to the
 * system permission request.
 */
public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final RequestPermissionActivity.PermissionResultCallback callback;
    public final Context context;
    public final String[] permissions;

    public PermissionClickListener(RequestPermissionActivity.PermissionResultCallback callback, Context context, String[] permissions) {
        this.callback = callback;
        this.context = context;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onRequestState(1, null);
        RequestPermissionActivity.requestPermissions(context, permissions, callback);
    }
}
