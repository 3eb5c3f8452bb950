/*
 * Handles the permission prompt being dismissed. It logs a button-click event for the given source
 * with a false flag, then updates the same count and time preferences and the same dialogShowing
 * flag as PushPermissionCancelListener.
 */
package app.image;

import android.content.DialogInterface;

import app.eventlog.EventLogger;
import com.netease.uu.model.log.RequirePermissionButtonClickLog;

public final class RequirePermissionCancelListener implements DialogInterface.OnCancelListener {
    public final String source;
    public final int requireCount;

    public RequirePermissionCancelListener(String source, int requireCount) {
        this.source = source;
        this.requireCount = requireCount;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        String source = this.source;
        int requireCount = this.requireCount;
        EventLogger.Holder.INSTANCE.log(new RequirePermissionButtonClickLog(source, false));
        // Stores the captured count plus one; for example, a prompt built with count 2 leaves 3.
        // The time is written with commit, so that write is synchronous.
        AppPrefs.getPrefs().edit().putInt("require_push_permission_count", requireCount + 1).apply();
        AppPrefs.getPrefs().edit().putLong("require_push_permission_time", System.currentTimeMillis()).commit();
        PushPermissionHelper.dialogShowing = false;
    }
}
