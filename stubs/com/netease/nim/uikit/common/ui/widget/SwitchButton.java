// Stand-in for the IM UIKit's SwitchButton (the maker's UIKit library is not fetched): a view standing for the UIKit's on/off switch in settings rows.
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class SwitchButton extends View {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
