/*
 * On a click in the settings screen, requires a login; once the user is logged in,
 * EditProfileLoginCallback opens the profile editor.
 */
package app.social.ui;

import android.view.View;

import com.netease.uu.fragment.SettingFragment;

import listener.ViewClickListener;
import app.image.AccountManager;
import kotlin.jvm.internal.Intrinsics;

public final class EditProfileClickListener extends ViewClickListener {

    public final SettingFragment fragment;

    public EditProfileClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onViewClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // The fragment's activity serves as the context for the login prompt.
        AccountManager.getInstance().requireLogin(fragment.getActivity(), new
                EditProfileLoginCallback(fragment));
    }

}
