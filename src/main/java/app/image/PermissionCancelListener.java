/*
 * Negative-button handler of the rationale dialog. It reports state 2 with no permission to the
 * callback, then calls the listener's onCancel.
 */
package app.image;

import android.content.DialogInterface;

public final class PermissionCancelListener implements DialogInterface.OnClickListener {
    public final PermissionDialogs.PermissionRequestCallback callback;

    public PermissionCancelListener(PermissionDialogs.PermissionRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onRequestState(2, null);
        // The cast means the callback must be a PermissionCallback. A null listener is skipped
        // here, just as the callback itself skips it.
        if (((PermissionCallback) callback).listener != null) {
            ((PermissionCallback) callback).listener.onCancel();
        }
    }
}
