// Stand-in for the IM UIKit's UserInfoHelper (the maker's UIKit library is not fetched): the IM
// stand-in keeps no user profiles, so an account is shown by its id, and the logged-in account by
// the given name for oneself.
package com.netease.nim.uikit.business.uinfo;

import com.netease.nimlib.sdk.NIMClient;

public final class UserInfoHelper {
    public static String getUserDisplayNameEx(String account, String selfName) {
        if (account != null && account.equals(NIMClient.getCurrentAccount())) {
            return selfName;
        }
        return account;
    }
}
