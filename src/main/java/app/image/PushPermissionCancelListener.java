/*
 * Handles the push permission dialog being dismissed without a choice. It logs the refusal, raises
 * the stored prompt count, records the prompt time, and clears the dialogShowing flag that
 * PushPermissionShowListener sets.
 */
package app.image;

import android.content.DialogInterface;

import app.eventlog.EventLogger;
import com.netease.uu.model.log.permission.AuthorityLogFactory;

public final class PushPermissionCancelListener implements DialogInterface.OnCancelListener {
    public final int requireCount;

    public PushPermissionCancelListener(int requireCount) {
        this.requireCount = requireCount;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int requireCount = this.requireCount;
        EventLogger.logEvent(AuthorityLogFactory.newLog(2, "notification"));
        // requireCount was captured when the dialog was built, so the stored count becomes that
        // value plus one. The time is written with commit, which is synchronous, while the count
        // uses apply.
        AppPrefs.getPrefs().edit().putInt("require_push_permission_count", requireCount + 1).apply();
        AppPrefs.getPrefs().edit().putLong("require_push_permission_time", System.currentTimeMillis()).commit();
        PushPermissionHelper.dialogShowing = false;
    }
}
