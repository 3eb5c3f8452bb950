// Stand-in for the IM UIKit's MsgBkImageView (the maker's UIKit library is not fetched): the image view behind a chat's message list showing its background.
package com.netease.nim.uikit.business.session.helper;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ImageView;

public class MsgBkImageView extends ImageView {
    public MsgBkImageView(Context context) {
        super(context);
    }

    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
