// Stand-in for the maker's PagerSlidingTabStrip widget (its UI library is not fetched): a
// horizontally scrolling tab strip; TabStyle is the customisation hook, whose defaults keep the
// plain tabs.
package com.netease.ps.common.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How the tabs look; the base style changes nothing. */
    public static class TabStyle {
    }
}
