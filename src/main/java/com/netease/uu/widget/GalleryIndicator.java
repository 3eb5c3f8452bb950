/*
 * Shows a row of dot ImageViews with one highlighted, as a page indicator. The constructor reads
 * the dot count, selected index, diameter and spacing from attributes and builds the row through
 * resetDots. setCurrentItem only swaps the drawables. mIvChildren holds the same dots as the child
 * views, in order, and both are cleared together.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.sj.R;


import java.util.ArrayList;
import java.util.List;

public class GalleryIndicator extends LinearLayout {
    /**
     * Kept in step with the child views and used by setCurrentItem to recolor the dots by
     * position.
     */
    private List<ImageView> mIvChildren;
    private float mDiameter;
    private float mInterval;

    public GalleryIndicator(Context context) {
        this(context, null);
    }

    public GalleryIndicator(Context context, AttributeSet attrs) {
        // Passes -1 rather than 0 as defStyleAttr.
        this(context, attrs, -1);
    }

    public GalleryIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIvChildren = new ArrayList<>();

        // The indices follow the order of R.styleable.GalleryIndicator. All default to 0, so
        // without attributes no dots are built.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GalleryIndicator);
        int totalCounts = typedArray.getInt(2, 0);
        int currentIndex = typedArray.getInt(0, 0);
        mInterval = typedArray.getDimension(3, 0);
        mDiameter = typedArray.getDimension(1, 0);
        typedArray.recycle();

        setOrientation(HORIZONTAL);
        resetDots(totalCounts, currentIndex);
    }

    public void resetDots(int totalCounts, int currentIndex) {
        // If the count already matches, the existing dots are reused and only the highlight moves.
        if (getChildCount() == totalCounts) {
            setCurrentItem(currentIndex);
            return;
        }
        // Any other count tears down every dot and rebuilds from scratch, and a count of 0 leaves
        // the row empty.
        if (getChildCount() > 0) {
            mIvChildren.clear();
            removeAllViews();
        }
        for (int i = 0; i < totalCounts; i++) {
            ImageView ivDot = new ImageView(getContext());

            // Sizes are truncated to int. Half the interval goes on each side, so neighbours sit
            // about one interval apart: an interval of 9.0 gives 4 px per side, 8 px between dots.
            LayoutParams layoutParams = new LayoutParams((int)mDiameter, (int)mDiameter);
            layoutParams.setMargins((int)(mInterval / 2), 0, (int)(mInterval / 2), 0);
            addView(ivDot, layoutParams);
            mIvChildren.add(ivDot);
        }

        setCurrentItem(currentIndex);
    }

    /**
     * An index outside 0 to size-1 matches no dot, so every dot turns gray.
     */
    public void setCurrentItem(int currentIndex) {
        for (int i = 0; i < mIvChildren.size(); i++) {
            ImageView iv = mIvChildren.get(i);
            if (i == currentIndex) {
                iv.setImageResource(R.drawable.item_white_dot);
            } else {
                iv.setImageResource(R.drawable.item_gray_dot);
            }
        }
        invalidate();
    }
}
