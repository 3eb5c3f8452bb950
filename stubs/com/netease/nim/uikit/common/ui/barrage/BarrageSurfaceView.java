// Stand-in for the IM UIKit's BarrageSurfaceView (the maker's UIKit library is not fetched): the surface chat-room barrage text is drawn on.
package com.netease.nim.uikit.common.ui.barrage;

import android.content.Context;
import android.util.AttributeSet;

import android.view.SurfaceView;

public class BarrageSurfaceView extends SurfaceView {
    public BarrageSurfaceView(Context context) {
        super(context);
    }

    public BarrageSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
