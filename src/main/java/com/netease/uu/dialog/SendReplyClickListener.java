package com.netease.uu.dialog;

import android.view.View;

import listener.ViewClickListener;

/**
 * Send button of the comment editor (CommentCommonDialog): sends what the editor holds, as the
 * editor's own send button does.
 */
public final class SendReplyClickListener extends ViewClickListener {
    private final CommentCommonDialog dialog;

    public SendReplyClickListener(CommentCommonDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View v) {
        dialog.onSendClicked(true);
    }
}
