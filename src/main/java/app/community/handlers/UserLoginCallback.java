/*
 * Login callback for the community page: when user info arrives, it sets the fragment's
 * currentZone to the id of the first zone. A cancelled login does nothing.
 */
package app.community.handlers;

import app.ui.callback.UserInfoCallback;
import com.netease.uu.community.fragment.CommunityContentFragment;
import com.netease.uu.model.UserInfo;
import kotlin.jvm.internal.Intrinsics;

public final class UserLoginCallback implements UserInfoCallback {
    public final CommunityContentFragment fragment;

    @Override // app.ui.callback.UserInfoCallback
    public final void onUserInfo(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        CommunityContentFragment communityContentFragment = this.fragment;
        // zones must not be empty, since get(0) throws otherwise. The new currentZone is what
        // ZoneTabSelectHandler compares against on the next tab tap.
        communityContentFragment.currentZone = communityContentFragment.zones.get(0).getId();
    }

    public UserLoginCallback(CommunityContentFragment communityContentFragment) {
        this.fragment = communityContentFragment;
    }

    @Override // app.ui.callback.UserInfoCallback
    public final void onCancel() {
    }
}
