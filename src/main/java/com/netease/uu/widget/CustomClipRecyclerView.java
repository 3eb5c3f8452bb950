/*
 * Clips a RecyclerView's drawn children to a rectangle whose two top corners are rounded by 12dp
 * and whose top edge sits at the top padding; dispatchDraw rebuilds the path on every draw so it
 * follows size changes.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;

public class CustomClipRecyclerView extends RecyclerView {
    private Path mClipPath = new Path();

    public CustomClipRecyclerView(Context context) {
        super(context);
    }


    public CustomClipRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomClipRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        mClipPath.reset();
        int cornerRadius = DensityUtils.dpToPx(getContext(), 12);
        // The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the top corners round; anything drawn inside the top padding falls outside the
        // clip.
        mClipPath.addRoundRect(new RectF(0, getPaddingTop(), getWidth(), getHeight()),
                new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0},
                Path.Direction.CW);
        if(mClipPath != null) {
            canvas.save();
            canvas.clipPath(mClipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
