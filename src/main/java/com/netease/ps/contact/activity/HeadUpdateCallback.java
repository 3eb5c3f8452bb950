/*
 * Second stage of the avatar change: it reports whether saving the uploaded URL into the profile
 * succeeded, and it reaches the activity through the AvatarUploadCallback that created it. Both
 * branches clear pendingUpload and dismiss the progress dialog.
 */
package com.netease.ps.contact.activity;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

public final class HeadUpdateCallback extends RequestCallbackWrapper<Void> {
    public final AvatarUploadCallback owner;

    public HeadUpdateCallback(final AvatarUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int code, final Void result, final Throwable exception) {
        if (code == 200) {
            ToastHelper.showToast(this.owner.activity, R.string.head_update_success);

            final UserProfileSettingActivity activity = this.owner.activity;
            activity.pendingUpload = null;

            DialogMaker.dismissProgressDialog();
            activity.refreshProfile();
        } else {
            // Unlike the success branch and the upload-failure path, this branch does not call
            // refreshProfile.
            ToastHelper.showToast(this.owner.activity, R.string.head_update_failed);
            this.owner.activity.pendingUpload = null;
            DialogMaker.dismissProgressDialog();
        }
    }
}
