// Stand-in for the IM UIKit's UserInfoObserver (the maker's UIKit library is not fetched): told
// which accounts' user info changed.
package com.netease.nim.uikit.api.model.user;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
