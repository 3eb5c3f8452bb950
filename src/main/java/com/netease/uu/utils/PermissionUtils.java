/*
 * Holds a write-settings permission check and a dialog that sends the user to notification
 * settings, saving an authority event log at each step of that dialog.
 */
package com.netease.uu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.ps.framework.utils.PermissionUtil;
import app.image.PushPermissionHelper;
import listener.ViewClickListener;
import com.netease.uu.common.R;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.logger.EventLogger;
import com.netease.uu.model.log.permission.AuthorityLogFactory;

public class PermissionUtils {

    public static boolean shouldRequestWritePermission(@NonNull Context context) {
        // True only when CHANGE_NETWORK_STATE is not held, the device runs exactly API 23, and the
        // app cannot write system settings; every other API level gives false.
        return !PermissionUtil.hasPermission(context, context.getPackageName(), "android.permission.CHANGE_NETWORK_STATE") &&
                Build.VERSION.SDK_INT == Build.VERSION_CODES.M && !Settings.System.canWrite(context);
    }

    public static void showNotificationPermissionSettingDialog(final Activity activity) {
        // A null or finishing activity shows nothing and logs nothing, so the code 0 log is saved
        // only when the dialog is about to be built.
        if (activity == null || activity.isFinishing()) return;
        EventLogger.saveLog(AuthorityLogFactory.newLog(0, "notification"));
        final UUAlertDialog dialog = new UUAlertDialog(activity);
        dialog.setContentView(R.layout.dialog_push_hint);
        dialog.setPositiveButton(R.string.go_to_settings, new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Each outcome saves its own code under the same "notification" tag: 0 when shown,
                // 1 for going to settings, 2 for cancel.
                EventLogger.saveLog(AuthorityLogFactory.newLog(1, "notification"));
                PushPermissionHelper.openNotificationSettings(activity);
            }
        });
        dialog.setNegativeButton(R.string.cancel, new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                EventLogger.saveLog(AuthorityLogFactory.newLog(2, "notification"));
            }
        });
        dialog.setOnDismissListener(dialogInterface -> {
        });
        dialog.show();
    }
}
