/*
 * Reacts to the image permission dialog for the post editor: every result status is logged under
 * "image_pick", and only a granted permission opens the image chooser for a result, while cancel
 * and denial do nothing.
 */
package com.netease.uu.activity;

import com.netease.uu.model.log.permission.AuthorityLogFactory;

import app.eventlog.EventLogger;
import app.image.PermissionDialogs;

public final class ImagePickCallback implements PermissionDialogs.PermissionDialogListener {

    public final PostEditorActivity activity;

    public ImagePickCallback(final PostEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onPermissionGranted() {
        ChooseImageActivity.Companion.startForResult(activity, 10002, 0, null, true, 4);
    }

    @Override
    public void onPermissionResult(final int status) {
        EventLogger.logEvent(AuthorityLogFactory.newLog(status, "image_pick"));
    }
}
