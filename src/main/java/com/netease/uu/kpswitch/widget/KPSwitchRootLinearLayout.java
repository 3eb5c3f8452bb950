/*
 * Detects the soft keyboard opening and closing from changes in this root layout's measured
 * height, then tells the panel found under it to hide or show. The last height is kept in
 * PanelFinder.activeIndex, and a negative value counts as no previous height. Small or
 * status-bar-sized changes are ignored. Measuring itself always uses the original specs, so the
 * adjusted height serves only for detection.
 */
package com.netease.uu.kpswitch.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.overlay.Overlay;

import app.panel.PanelFinder;

import keyboard.KeyboardUtils;

public class KPSwitchRootLinearLayout extends LinearLayout {

    public PanelFinder panelFinder = new PanelFinder(this);

    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PanelFinder finder = this.panelFinder;
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // With a translucent status bar and fitsSystemWindows, the height is taken from the
        // window's visible display frame instead of the spec.
        if (finder.translucentStatus && finder.view.getFitsSystemWindows()) {
            Rect rect = new Rect();
            finder.view.getWindowVisibleDisplayFrame(rect);
            height = rect.bottom - rect.top;
        }
        Log.d("KPSRootLayoutHandler", "onMeasure, width: " + width + " height: " + height);
        if (height >= 0) {
            // Despite its name, activeIndex holds the last accepted height.
            int lastHeight = finder.activeIndex;
            if (lastHeight < 0) {
                finder.activeIndex = height;
            } else {
                // positive offset: the keyboard was shown, negative: it was hidden
                int offset = lastHeight - height;
                if (offset == 0) {
                    Log.d("KPSRootLayoutHandler", offset + " == 0 break;");
                } else if (Math.abs(offset) == finder.statusBarHeight) {
                    Log.w("KPSRootLayoutHandler",
                            String.format("offset just equal statusBar height %d", Integer.valueOf(offset)));
                } else {
                    // Stored before the panel lookup, so a change that is then ignored (no panel,
                    // or too small) still becomes the new baseline.
                    finder.activeIndex = height;
                    Overlay panel = finder.findPanel(finder.view);
                    if (panel == null) {
                        Log.w("KPSRootLayoutHandler", "can't find the valid panel conflict layout, give up!");
                    } else if (Math.abs(offset) < KeyboardUtils.getMinKeyboardHeight(finder.view.getContext())) {
                        Log.w("KPSRootLayoutHandler",
                                "system bottom-menu-bar(such as HuaWei Mate7) causes layout changed");
                    } else if (offset > 0) {
                        // A shrinking root means the keyboard opened, so the panel is flagged
                        // hidden and collapses on its own next measure.
                        panel.hidePanel();
                    } else if (panel.isKeyboardShowing() && panel.isVisible()) {
                        panel.showPanel();
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
