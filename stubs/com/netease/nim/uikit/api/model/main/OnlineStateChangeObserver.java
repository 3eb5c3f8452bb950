// Stand-in for the IM UIKit's OnlineStateChangeObserver (the maker's UIKit library is not
// fetched): told which accounts' online state changed.
package com.netease.nim.uikit.api.model.main;

import java.util.Set;

public interface OnlineStateChangeObserver {
    void onlineStateChange(Set<String> accounts);
}
