// Stand-in for the IM UIKit's ImSuffixTextView (the maker's UIKit library is not fetched): a text view (the UIKit keeps a suffix visible when the text is cut).
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

public class ImSuffixTextView extends TextView {
    public ImSuffixTextView(Context context) {
        super(context);
    }

    public ImSuffixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
