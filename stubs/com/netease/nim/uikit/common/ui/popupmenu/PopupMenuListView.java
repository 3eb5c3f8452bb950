// Stand-in for the IM UIKit's PopupMenuListView (the maker's UIKit library is not fetched): the list view inside the UIKit's popup menu.
package com.netease.nim.uikit.common.ui.popupmenu;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ListView;

public class PopupMenuListView extends ListView {
    public PopupMenuListView(Context context) {
        super(context);
    }

    public PopupMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
