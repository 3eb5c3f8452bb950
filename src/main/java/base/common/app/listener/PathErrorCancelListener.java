package base.common.app.listener;

import android.content.DialogInterface;

import app.eventlog.EventLogger;

import com.netease.uu.model.log.permission.Android11ExternalPermissionErrorDialogCancel;
import com.netease.uu.web.RequestExternalPermissionWebViewActivity;

/**
 * Logs that the external-permission screen's wrong-directory dialog was cancelled, for the
 * screen's scene; nothing is logged without one.
 */
public final class PathErrorCancelListener implements DialogInterface.OnCancelListener {
    public final RequestExternalPermissionWebViewActivity activity;

    public PathErrorCancelListener(RequestExternalPermissionWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        String scene = activity.getScene();
        if (scene != null) {
            EventLogger.Holder.INSTANCE.log(new Android11ExternalPermissionErrorDialogCancel(scene));
        }
    }
}
