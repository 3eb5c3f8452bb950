// Stand-in for the IM UIKit's ListViewUtil (the maker's UIKit library is not fetched): finds the holder of a list row on screen.
package com.netease.nim.uikit.common.ui.listview;

import android.view.View;
import android.widget.ListView;

public final class ListViewUtil {
    private ListViewUtil() {
    }

    /** The tag (view holder) of the row showing item index, or null when that row is not on screen. */
    public static Object getViewHolderByIndex(ListView listView, int index) {
        int first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        int last = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
        if (index < first || index > last) {
            return null;
        }
        View view = listView.getChildAt(index - first);
        return view == null ? null : view.getTag();
    }
}
