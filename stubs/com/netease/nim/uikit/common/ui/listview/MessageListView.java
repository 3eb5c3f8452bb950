// Stand-in for the IM UIKit's MessageListView (the maker's UIKit library is not fetched): a list view of messages.
package com.netease.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ListView;

public class MessageListView extends ListView {
    public MessageListView(Context context) {
        super(context);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
