/*
 * Click listener that dismisses the push hint through AppPrefs, then logs a PushSwitchLog with
 * false and the source "notice_list".
 */
package com.netease.uu.fragment;

import android.view.View;

import com.netease.uu.model.log.PushSwitchLog;

import app.image.AppPrefs;

import app.eventlog.EventLogger;

import listener.ViewClickListener;

public final class CancelPushHintListener extends ViewClickListener {
    @Override
    public final void onViewClick(View v) {
        AppPrefs.dismissPushHint();
        EventLogger.InstanceHolder.instance.log(new PushSwitchLog(false, "notice_list"));
    }
}
