package com.netease.uu.utils;

import android.app.Activity;
import android.content.DialogInterface;

import app.eventlog.FeedbackLogger;

/** Notes in the feedback log that the upgrade dialog of this screen was closed. */
public final class UpgradeDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;

    public UpgradeDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        FeedbackLogger.getInstance().info("UPGRADE", "关闭更新对话框 " + activity.toString());
    }
}
