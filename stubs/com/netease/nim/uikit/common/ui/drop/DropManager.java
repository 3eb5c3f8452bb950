// Stand-in for the IM UIKit's DropManager (the maker's UIKit library is not fetched): tells a
// listener when the user starts and stops dragging an unread bubble.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {
    public interface IDropListener {
        void onDropBegin();

        void onDropEnd();
    }
}
