// Stand-in for the IM UIKit's DropManager (the maker's UIKit library is not fetched): tells a
// listener when the user starts and stops dragging an unread bubble.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {
    private static final DropManager INSTANCE = new DropManager();
    private IDropListener listener;

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void setDropListener(IDropListener listener) {
        this.listener = listener;
    }

    public interface IDropListener {
        void onDropBegin();

        void onDropEnd();
    }
}
