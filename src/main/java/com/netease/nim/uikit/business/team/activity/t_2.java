package com.netease.nim.uikit.business.team.activity;

import android.view.View;

import com.netease.uu.dialog.CommentCommonDialog;

import listener.ViewClickListener;

/**
 * Cancel button on the comment editor's upload overlay (CommentCommonDialog): the running upload
 * stops before its next file, and the overlay is hidden.
 */
public final class t_2 extends ViewClickListener {
    private final CommentCommonDialog dialog;

    public t_2(CommentCommonDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View v) {
        dialog.uploadCancelled = true;
        dialog.binding.flProgress.setVisibility(View.GONE);
    }
}
