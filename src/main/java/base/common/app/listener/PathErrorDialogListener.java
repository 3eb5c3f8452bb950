package base.common.app.listener;

import android.content.DialogInterface;

import app.eventlog.EventLogger;

import com.netease.uu.model.log.permission.Android11ExternalPermissionErrorDialogShow;
import com.netease.uu.web.RequestExternalPermissionWebViewActivity;

/**
 * Logs that the external-permission screen's wrong-directory dialog is shown, for the screen's
 * scene; nothing is logged without one.
 */
public final class PathErrorDialogListener implements DialogInterface.OnShowListener {
    public final RequestExternalPermissionWebViewActivity activity;

    public PathErrorDialogListener(RequestExternalPermissionWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        String scene = activity.getScene();
        if (scene != null) {
            EventLogger.Holder.INSTANCE.log(new Android11ExternalPermissionErrorDialogShow(scene));
        }
    }
}
