// Stand-in for the IM UIKit's GLBusyIndicatorView (the maker's UIKit library is not fetched): the busy indicator shown over a video preview.
package com.netease.nim.uikit.common.media.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class GLBusyIndicatorView extends View {
    public GLBusyIndicatorView(Context context) {
        super(context);
    }

    public GLBusyIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
