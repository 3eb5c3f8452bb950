// Stand-in for the IM UIKit's GLVideoView (the maker's UIKit library is not fetched): the surface a picked video is previewed on.
package com.netease.nim.uikit.common.media.imagepicker.video;

import android.content.Context;
import android.util.AttributeSet;

import android.view.TextureView;

public class GLVideoView extends TextureView {
    public GLVideoView(Context context) {
        super(context);
    }

    public GLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
