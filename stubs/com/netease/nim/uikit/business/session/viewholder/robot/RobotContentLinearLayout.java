// Stand-in for the IM UIKit's RobotContentLinearLayout (the maker's UIKit library is not fetched): the layout holding a robot message's content.
package com.netease.nim.uikit.business.session.viewholder.robot;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class RobotContentLinearLayout extends LinearLayout {
    public RobotContentLinearLayout(Context context) {
        super(context);
    }

    public RobotContentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
