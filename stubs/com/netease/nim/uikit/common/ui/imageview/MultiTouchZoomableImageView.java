// Stand-in for the IM UIKit's MultiTouchZoomableImageView (the maker's UIKit library is not fetched): an image view for watching a picture (the UIKit adds pinch zoom).
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ImageView;

public class MultiTouchZoomableImageView extends ImageView {
    public MultiTouchZoomableImageView(Context context) {
        super(context);
    }

    public MultiTouchZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
