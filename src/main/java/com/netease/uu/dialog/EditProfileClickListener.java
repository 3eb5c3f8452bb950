package com.netease.uu.dialog;

import android.view.View;

import app.eventlog.EventLogger;
import listener.ViewClickListener;

import com.netease.uu.activity.EditProfileActivity;
import com.netease.uu.model.log.ModifyUserInfoDialogToEditProfileLog;

/**
 * Logs a ModifyUserInfoDialogToEditProfileLog event on each click, then opens the profile editing
 * screen from the clicked view's context.
 */
public final class EditProfileClickListener extends ViewClickListener {
    @Override
    public final void onViewClick(View v) {
        EventLogger.InstanceHolder.INSTANCE
                .log(new ModifyUserInfoDialogToEditProfileLog());
        EditProfileActivity.start(v.getContext());
    }
}
