package com.netease.uu.adapter;

import android.view.View;

import com.netease.uu.community.activity.UserCenterActivity;
import com.netease.uu.model.comment.InteractionNotification;

import listener.ViewClickListener;

/**
 * Avatar of an interaction row: opens the user center of the user who acted.
 */
public final class InteractionAvatarClickListener extends ViewClickListener {
    public final InteractionNotification notification;

    public InteractionAvatarClickListener(InteractionNotification notification) {
        this.notification = notification;
    }

    @Override
    public final void onViewClick(View view) {
        UserCenterActivity.start(view.getContext(), notification.user.uid);
    }
}
