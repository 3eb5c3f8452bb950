/*
 * Adapts permission dialog outcomes to a Kotlin callback that takes three booleans, granted,
 * denied and cancelled, with exactly one of them true for each outcome; each permission check
 * result is also logged as an image_pick authority event.
 */
package app.imgroup;

import com.netease.uu.model.log.permission.AuthorityLogFactory;

import app.eventlog.EventLogger;
import app.image.PermissionDialogs;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class ImagePickCallback implements PermissionDialogs.PermissionDialogListener {
    public final Function3<Boolean, Boolean, Boolean, Unit> callback;

    public ImagePickCallback(Function3<? super Boolean, ? super Boolean, ? super Boolean, Unit> callback) {
        // This unchecked cast drops the wildcards. The callback may be null, and every outcome
        // method checks for that.
        this.callback = (Function3<Boolean, Boolean, Boolean, Unit>) callback;
    }

    @Override
    public final void onPermissionGranted() {
        if (this.callback != null) {
            this.callback.invoke(Boolean.TRUE, Boolean.FALSE, Boolean.FALSE);
        }
    }

    @Override
    public final void onPermissionDenied() {
        if (this.callback != null) {
            this.callback.invoke(Boolean.FALSE, Boolean.TRUE, Boolean.FALSE);
        }
    }

    @Override
    public final void onCancel() {
        if (this.callback != null) {
            this.callback.invoke(Boolean.FALSE, Boolean.FALSE, Boolean.TRUE);
        }
    }

    /**
     * Only logs the check result; the callback is not invoked here.
     */
    @Override
    public final void onPermissionResult(int checkResult) {
        EventLogger.logEvent(AuthorityLogFactory.newLog(checkResult, "image_pick"));
    }
}
