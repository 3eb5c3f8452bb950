/*
 * Logs that the push permission dialog appeared, tagged with the source that opened it, and sets
 * PushPermissionHelper.dialogShowing, which the cancel listeners clear again.
 */
package app.image;

import android.content.DialogInterface;

import app.eventlog.EventLogger;
import com.netease.uu.model.log.RequirePushPermissionDialogShowLog;

public final class PushPermissionShowListener implements DialogInterface.OnShowListener {
    public final String source;

    public PushPermissionShowListener(String source) {
        this.source = source;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        String source = this.source;
        EventLogger.Holder.INSTANCE.log(new RequirePushPermissionDialogShowLog(source));
        PushPermissionHelper.dialogShowing = true;
    }
}
