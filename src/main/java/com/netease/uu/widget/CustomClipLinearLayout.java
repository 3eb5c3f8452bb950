/*
 * Clips a LinearLayout's background and children to a rounded rectangle with its own radius per
 * corner, and can stroke just the four corner arcs. Radii and stroke come from styled attributes
 * or setRadius. onSizeChanged turns them into a clip path and a corner path, which draw and
 * dispatchDraw apply on each frame.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * A LinearLayout that clips its corners to configurable radii and can draw a stroke along them.
 */
public class CustomClipLinearLayout extends LinearLayout {
    /**
     * Pixel radii in clockwise order: top-left, top-right, bottom-right, bottom-left. Each value
     * serves as both the x and y radius of its corner.
     */
    private final float[] mCornerRadii = new float[]{0, 0, 0, 0};

    /**
     * Null until the first size change or setRadius call. The draw methods skip clipping while it
     * is null.
     */
    private Path mClipPath = null;
    /**
     * Only onSizeChanged rebuilds these four quarter-circle arcs, so after setRadius they keep the
     * old radii until the size changes.
     */
    private Path mCornerPath = null;

    @Nullable
    private final ColorStateList strokeColor;
    @Dimension
    private final float strokeWidth;
    private final Paint borderPaint;

    /**
     * Draws nothing when no stroke colour was set, the width is zero, or the colour for the
     * current drawable state is transparent.
     */
    private void drawCornerStroke(Canvas canvas) {
        if (strokeColor == null || mCornerPath == null) {
            return;
        }
        canvas.save();
        borderPaint.setStrokeWidth(strokeWidth);
        int strokeColorForStates = strokeColor.getColorForState(getDrawableState(), strokeColor.getDefaultColor());
        if (strokeWidth > 0 && strokeColorForStates != Color.TRANSPARENT) {
            borderPaint.setColor(strokeColorForStates);
            canvas.drawPath(mCornerPath, borderPaint);
        }
        canvas.restore();
    }

    /**
     * Clips the children to the same rounded outline as the background.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (mClipPath != null) {
            canvas.clipPath(mClipPath);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is drawn before the clip is applied, so the rounded outline does not cut it.
        drawCornerStroke(canvas);
        if (mClipPath != null) {
            canvas.clipPath(mClipPath);
        }
        super.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mClipPath = new Path();
        RectF rect = new RectF(0, 0, w, h);
        // addRoundRect takes an x and y radius per corner, clockwise from top-left, which matches
        // the order of mCornerRadii.
        float[] cornerRadii = new float[]{
                mCornerRadii[0], mCornerRadii[0],   // top-left
                mCornerRadii[1], mCornerRadii[1],   // top-right
                mCornerRadii[2], mCornerRadii[2],   // bottom-right
                mCornerRadii[3], mCornerRadii[3]    // bottom-left
        };
        mClipPath.addRoundRect(rect, cornerRadii, Path.Direction.CW);

        mCornerPath = new Path();
        // Each arc sits in a square twice its radius wide at its corner. For w=200 and a top-right
        // radius of 10, the square is (180,0,200,20) and the arc sweeps from 270 to 360 degrees.
        RectF topLeftArc = new RectF(0, 0, 2 * mCornerRadii[0], 2 * mCornerRadii[0]);
        mCornerPath.addArc(topLeftArc, 180, 90);
        RectF topRightArc = new RectF(w - 2 * mCornerRadii[1], 0, w, 2 * mCornerRadii[1]);
        mCornerPath.addArc(topRightArc, 270, 90);
        RectF bottomLeftArc = new RectF(0, h - 2 * mCornerRadii[3], 2 * mCornerRadii[3], h);
        mCornerPath.addArc(bottomLeftArc, 90, 90);
        RectF bottomRightArc = new RectF(w - 2 * mCornerRadii[2], h - 2 * mCornerRadii[2], w, h);
        mCornerPath.addArc(bottomRightArc, 0, 90);
    }

    /**
     * The bottomLeft argument comes before bottomRight but is stored at index 3. Before layout the
     * width and height are 0, so the path stays empty until onSizeChanged rebuilds it.
     */
    public void setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        mCornerRadii[0] = topLeft;
        mCornerRadii[1] = topRight;
        mCornerRadii[2] = bottomRight;
        mCornerRadii[3] = bottomLeft;
        mClipPath = new Path();
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        float[] cornerRadii = new float[]{
                mCornerRadii[0], mCornerRadii[0],   // top-left
                mCornerRadii[1], mCornerRadii[1],   // top-right
                mCornerRadii[2], mCornerRadii[2],   // bottom-right
                mCornerRadii[3], mCornerRadii[3]    // bottom-left
        };
        mClipPath.addRoundRect(rect, cornerRadii, Path.Direction.CW);

        invalidate();
    }

    public CustomClipLinearLayout(Context context) {
        this(context, null);
    }

    public CustomClipLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomClipLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index: 0 is a shared radius, 1 to 4 are per-corner radii, 5 is
        // the stroke colour and 6 is the stroke width.
        TypedArray arr = context.obtainStyledAttributes(attrs, com.netease.sj.R.styleable.CustomClipLinearLayout, 0, 0);
        strokeColor = arr.getColorStateList(5);
        strokeWidth = arr.getDimensionPixelSize(6, 0);
        // The value -1 marks the shared radius as absent. Only then are the corner radii read,
        // each defaulting to 0.
        float r = arr.getDimensionPixelSize(0, -1);
        if (r == -1) {
            mCornerRadii[0] = arr.getDimensionPixelSize(3, 0);
            mCornerRadii[1] = arr.getDimensionPixelSize(4, 0);
            mCornerRadii[2] = arr.getDimensionPixelSize(1, 0);
            mCornerRadii[3] = arr.getDimensionPixelSize(2, 0);
        } else {
            Arrays.fill(mCornerRadii, r);
        }
        arr.recycle();

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
    }
}
