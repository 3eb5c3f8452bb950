package com.netease.uu.dialog;

import android.view.View;

import listener.ViewClickListener;

/**
 * Cancel button on the comment editor's upload overlay (CommentCommonDialog): the running upload
 * stops before its next file, and the overlay is hidden.
 */
public final class CancelUploadClickListener extends ViewClickListener {
    private final CommentCommonDialog dialog;

    public CancelUploadClickListener(CommentCommonDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View v) {
        dialog.uploadCancelled = true;
        dialog.binding.flProgress.setVisibility(View.GONE);
    }
}
