// Stand-in for the IM UIKit's NimUserInfoProvider (the maker's UIKit): user info for the SDK's
// notifications. The local SDK stand-in keeps no profiles, so a user is known by the account.
package com.netease.nim.uikit.api.wrapper;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class NimUserInfoProvider implements UserInfoProvider {
    private final Context context;

    public NimUserInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public UserInfo getUserInfo(final String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        return new UserInfo() {
            @Override public String getAccount() { return account; }
            @Override public String getName() { return account; }
            @Override public String getAvatar() { return null; }
        };
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        // In a team the SDK's own wording stands; in a one-to-one chat the sender's name.
        if (sessionType == SessionTypeEnum.Team) {
            return null;
        }
        UserInfo info = getUserInfo(account);
        return info == null ? null : info.getName();
    }
}
