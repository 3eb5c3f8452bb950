/*
 * Draws a StackView child above its siblings in a LinearLayout without changing the layout order.
 * onFinishInflate records the first StackView child. getChildDrawingOrder then swaps that child's
 * draw slot with the last slot.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class HardCoreLinearLayout extends LinearLayout {

    private View mStackView = null;

    public HardCoreLinearLayout(Context context) {
        super(context);
    }

    public HardCoreLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //allow getChildDrawingOrder() to reorder the children
        this.setChildrenDrawingOrderEnabled(true);
    }

    //swap the stack view with the last child so it is drawn on top
    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // With four children and the StackView at index 1, pass 1 returns child 3 and pass 3
        // returns child 1, so the StackView is drawn last and appears on top.
        if (this.mStackView != null) {
            int stackPosition = this.indexOfChild(this.mStackView);
            if (i == stackPosition) {
                return childCount - 1;
            }
            if (i == childCount - 1) {
                return stackPosition;
            }
        }
        return super.getChildDrawingOrder(childCount, i);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = this.getChildAt(i);
            if (view instanceof StackView) {
                this.mStackView = view;
                // Only the first StackView is kept. With none, the field is reset to null and the
                // default drawing order applies.
                return;
            }
        }
        this.mStackView = null;
    }
}
