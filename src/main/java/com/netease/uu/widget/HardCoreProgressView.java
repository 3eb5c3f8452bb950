/*
 * Draws a progress bar shaped like a chevron, with a V notch at the left end and a point at the
 * leading edge, and the text "progress/total" right-aligned inside it. Each path is a closed
 * polygon rebuilt by updateProgressClipPath from the view size and a value scaled by mTotal. The
 * paths are rebuilt on resize and whenever the progress or total changes. The text is drawn twice
 * with complementary clips, white over the filled part and mTextColor elsewhere. setProgress and
 * setTotal keep 0 ≤ progress ≤ total with total > 0, except that setTotal accepts a total above
 * the current progress.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import util.DensityUtils;

import java.util.Locale;

public class HardCoreProgressView extends View {

    private Path mBackgroundClipPath = new Path();
    private Path mProgressClipPath = new Path();
    private float mTotal = 10;
    private float mProgress = 0;
    private Paint mBackgroundPaint = new Paint();
    private Paint mProgressPaint = new Paint();
    private Paint mTextPaint = new Paint();
    private Rect mTextRect = new Rect();
    private float mTextOffset;
    private int mTextColor = Color.parseColor("#FF00D2C4");

    public HardCoreProgressView(Context context) {
        this(context, null);
    }

    public HardCoreProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HardCoreProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(Color.parseColor("#FFF2F3F7"));
        mProgressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setTextSize(DensityUtils.spToPx(context, 12));
        mTextOffset = DensityUtils.dpToPx(context, 12);
    }

    /**
     * The fill advances (w - h/2)·progress/total, so at full progress the point reaches x = w.
     * With w = 200, h = 40 and 5 of 10, offset is 90 and the point is at x = 110.
     */
    private void updateProgressClipPath(Path progressClipPath, float progress) {
        progressClipPath.reset();
        int w = getWidth();
        int h = getHeight();
        PointF topLeft = new PointF(0, 0);
        // h/2 is integer division, so an odd height puts the notch half a pixel above center.
        PointF notch = new PointF(h / 2, h / 2);
        PointF bottomLeft = new PointF(0, h);
        float offset = (w - h / 2) * progress / mTotal;
        progressClipPath.moveTo(notch.x, notch.y);
        progressClipPath.lineTo(topLeft.x, topLeft.y);
        progressClipPath.lineTo(topLeft.x + offset, topLeft.y);
        progressClipPath.lineTo(notch.x + offset, notch.y);
        progressClipPath.lineTo(bottomLeft.x + offset, bottomLeft.y);
        progressClipPath.lineTo(bottomLeft.x, bottomLeft.y);
        progressClipPath.close();
    }

    private String getProgressText() {
        // Both numbers are truncated by the casts, so 3.7 of 10.0 shows "3/10".
        return String.format(Locale.getDefault(), "%d/%d", (int) mProgress, (int) mTotal);
    }

    public float getTotal() {
        return mTotal;
    }

    @Keep
    public float getProgress() {
        return mProgress;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The paths depend on getWidth and getHeight, so they are built here. Passing mTotal as
        // progress makes the background span the full width whatever the total is.
        updateProgressClipPath(mBackgroundClipPath, mTotal);
        updateProgressClipPath(mProgressClipPath, mProgress);
        // A vertical gradient across the view's height fills only the progress shape.
        mProgressPaint.setShader(new LinearGradient(0, 0, 0, h,
                Color.parseColor("#FF39DBCE"), Color.parseColor("#FF4BC8C0"), Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(mBackgroundClipPath, mBackgroundPaint);
        canvas.drawPath(mProgressClipPath, mProgressPaint);
        String progressText = getProgressText();
        mTextPaint.getTextBounds(progressText, 0, progressText.length(), mTextRect);
        canvas.save();
        // The INTERSECT and DIFFERENCE passes draw the same text in two colors that switch exactly
        // at the fill edge.
        canvas.clipPath(mProgressClipPath, Region.Op.INTERSECT);
        mTextPaint.setColor(Color.WHITE);
        // Right-aligned paint anchors the text's end at mTextOffset from the right edge, with the
        // baseline half the text height above the bottom.
        canvas.drawText(progressText, getWidth() - mTextOffset,
                getHeight() - mTextRect.height() / 2, mTextPaint);
        canvas.restore();
        canvas.save();
        canvas.clipPath(mProgressClipPath, Region.Op.DIFFERENCE);
        mTextPaint.setColor(mTextColor);
        canvas.drawText(progressText, getWidth() - mTextOffset,
                getHeight() - mTextRect.height() / 2, mTextPaint);
        canvas.restore();
    }

    /**
     * Rejects a total below the current progress or not above zero. Only the progress path is
     * rebuilt, because the background path does not depend on the total.
     */
    public void setTotal(float total) {
        if (total < mProgress) {
            throw new IllegalArgumentException("total less then progress");
        }
        if (total <= 0) {
            throw new IllegalArgumentException("total less than or equal to zero");
        }
        mTotal = total;
        updateProgressClipPath(mProgressClipPath, mProgress);
        invalidate();
    }

    @Keep
    public void setProgress(float progress) {
        if (progress > mTotal) {
            new IllegalArgumentException("progress greater than total").printStackTrace();
            return;
        }
        if (progress < 0) {
            throw new IllegalArgumentException("progress less than zero");
        }
        mProgress = progress;
        updateProgressClipPath(mProgressClipPath, mProgress);
        invalidate();
    }
}
