/*
 * Turns permission-request results for the one permission kept in description into calls on a
 * PermissionDialogListener. The listener may be null, and every call is then skipped.
 */
package app.image;

import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import java.util.Map;

public final class PermissionCallback implements PermissionDialogs.PermissionRequestCallback {
    public final String description;
    public final PermissionDialogs.PermissionDialogListener listener;

    public PermissionCallback(String description, PermissionDialogs.PermissionDialogListener listener) {
        this.description = description;
        this.listener = listener;
    }

    @Override
    public void onRequestResult(Map<String, Integer> permissionsWithResult) {
        // A missing entry counts as denied, and so does PERMISSION_DENIED (-1). Any other value,
        // such as PERMISSION_GRANTED (0), leads to onPermissionGranted.
        Integer result = permissionsWithResult.get(description);
        if (result != null && result != PackageManager.PERMISSION_DENIED) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
        } else {
            if (listener != null) {
                listener.onPermissionDenied();
            }
        }
    }

    @Override
    public void onRequestState(int requestCode, @Nullable String dangerPermission) {
        // A state change is forwarded when it names no specific permission (null) or exactly this
        // one. The cancel path passes null, so it always reaches the listener.
        if (dangerPermission == null || dangerPermission.equals(description)) {
            if (listener != null) {
                listener.onPermissionResult(requestCode);
            }
        }
    }
}
