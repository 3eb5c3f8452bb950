/*
 * Handles the result of an avatar upload request. On status 200 with a non-empty URL, it writes
 * that URL into the profile's avatar field and passes the outcome to a HeadUpdateCallback built
 * around this object. On any other result, it shows a failure toast, clears the activity's
 * pendingUpload, closes the progress dialog and refreshes the profile.
 */
package com.netease.ps.contact.activity;

import android.text.TextUtils;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

public final class AvatarUploadCallback extends RequestCallbackWrapper<String> {
    public final UserProfileSettingActivity activity;

    public AvatarUploadCallback(final UserProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final String url, final Throwable exception) {
        // Status 200 alone is not enough: a null or empty url is also handled as a failure.
        if (code == 200 && !TextUtils.isEmpty(url)) {
            AbsNimLog.i(this.activity.TAG, "upload avatar success, url =" + url);
            // Store the uploaded avatar url in the user's profile
            userinfo.UserInfoUpdater.update(UserInfoFieldEnum.AVATAR, url, new HeadUpdateCallback(this));
        } else {
            ToastHelper.showToast(this.activity, R.string.user_info_update_failed);

            final UserProfileSettingActivity activity = this.activity;
            // Clearing pendingUpload before refreshing means the refresh runs with no upload
            // marked as in progress.
            activity.pendingUpload = null;

            DialogMaker.dismissProgressDialog();
            activity.refreshProfile();
        }
    }
}
