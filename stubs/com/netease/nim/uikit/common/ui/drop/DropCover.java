// Stand-in for the IM UIKit's DropCover (the maker's UIKit library is not fetched): the overlay view the UIKit draws a dragged unread bubble on.
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class DropCover extends View {
    public DropCover(Context context) {
        super(context);
    }

    public DropCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
