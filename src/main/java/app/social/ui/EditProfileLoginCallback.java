/*
 * Login callback that opens EditProfileActivity from the settings fragment's activity once user
 * info arrives. The info itself is not read, and cancelling does nothing.
 */
package app.social.ui;

import com.netease.uu.activity.EditProfileActivity;
import com.netease.uu.fragment.SettingFragment;
import com.netease.uu.model.UserInfo;

import app.ui.callback.UserInfoCallback;

public final class EditProfileLoginCallback implements UserInfoCallback {
    public final SettingFragment fragment;

    public EditProfileLoginCallback(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        EditProfileActivity.start(fragment.getActivity());
    }

    @Override
    public final void onCancel() {
    }

}
