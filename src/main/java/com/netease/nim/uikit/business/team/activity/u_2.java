package com.netease.nim.uikit.business.team.activity;

import android.view.View;

import com.netease.uu.dialog.CommentCommonDialog;

import listener.ViewClickListener;

/**
 * Send button of the comment editor (CommentCommonDialog): sends what the editor holds, as the
 * editor's own send button does.
 */
public final class u_2 extends ViewClickListener {
    private final CommentCommonDialog dialog;

    public u_2(CommentCommonDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View v) {
        dialog.onSendClicked(true);
    }
}
