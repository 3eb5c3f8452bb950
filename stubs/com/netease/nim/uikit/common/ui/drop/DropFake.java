// Stand-in for the IM UIKit's DropFake (the maker's UIKit library is not fetched): a text view showing an unread count (the UIKit lets it be dragged off to clear it).
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

public class DropFake extends TextView {
    public DropFake(Context context) {
        super(context);
    }

    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
