/*
 * Clips a RelativeLayout to a rectangle that starts below its top padding and rounds its two top
 * corners by the post_list_top_bg_radius dimension, so nothing is drawn in the top padding band.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.netease.sj.R;

/**
 * 相对布局，将顶部两个角裁剪为圆角
 */
public class CustomClipRelativeLayout extends RelativeLayout {

    private Path mClipPath;

    public CustomClipRelativeLayout(Context context) {
        super(context);
        mClipPath = new Path();
    }

    public CustomClipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClipPath = new Path();
    }

    public CustomClipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClipPath = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is rebuilt on every draw, so it follows size and padding changes. The radius is
        // truncated to whole pixels, and save/restore keeps the clip inside this call.
        mClipPath.reset();
        int radius = (int) getResources().getDimension(R.dimen.post_list_top_bg_radius);
        mClipPath.addRoundRect(new RectF(0, getPaddingTop(), getWidth(), getHeight()),
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
