// Stand-in for the IM UIKit's TeamInfoGridView (the maker's UIKit library is not fetched): a grid of team member avatars.
package com.netease.nim.uikit.business.team.ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.GridView;

public class TeamInfoGridView extends GridView {
    public TeamInfoGridView(Context context) {
        super(context);
    }

    public TeamInfoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
