// Stand-in for the IM UIKit's LoadingView (the maker's UIKit library is not fetched): the spinner view of the pull-to-refresh header.
package com.netease.nim.uikit.common.ui.ptr2;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class LoadingView extends View {
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
