/*
 * Shows the notification hint dialog. It logs an authority event when the dialog opens and another
 * for each button, and the go-to-settings action opens notification settings through
 * PushPermissionHelper. Dismissal by any route goes through PushHintDismissListener.
 */
package app.image;

import android.app.Activity;
import android.view.View;

import app.eventlog.EventLogger;
import listener.ViewClickListener;

import com.netease.sj.R;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.model.log.permission.AuthorityLogFactory;

public final class PushHintDialogs {

    public static void showPushHintDialog(Activity activity) {
        // Skipped for a null or finishing activity, because a dialog cannot be shown on a window
        // that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        EventLogger.logEvent(AuthorityLogFactory.newLog(0, "notification"));
        UUAlertDialog alertDialog = new UUAlertDialog(activity);
        alertDialog.setContentView(R.layout.dialog_push_hint);
        // The negative slot carries the settings action and the positive slot carries cancel. The
        // three log calls differ only in their first argument.
        alertDialog.setNegativeButton(R.string.go_to_settings, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                EventLogger.logEvent(AuthorityLogFactory.newLog(1, "notification"));
                PushPermissionHelper.openNotificationSettings(activity);
            }
        });

        alertDialog.setPositiveButton(R.string.cancel, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                EventLogger.logEvent(AuthorityLogFactory.newLog(2, "notification"));
            }
        });
        alertDialog.setOnDismissListener(PushHintDismissListener.INSTANCE);
        alertDialog.show();
    }
}
