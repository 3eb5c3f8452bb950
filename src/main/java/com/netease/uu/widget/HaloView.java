/*
 * Draws a halo bitmap that turns all the time behind two fixed circular arcs, all with a wedge cut
 * out at the top. onSizeChanged computes centered square rectangles for the bitmap, both arcs and
 * the top clip. onDraw rotates the bitmap by the time elapsed since its first frame and then calls
 * invalidate, so it redraws every frame while attached. onDraw calls onSizeChanged itself if it
 * runs before the rectangles exist.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.netease.sj.R;

public class HaloView extends View {
    private RectF mHaloRectF;
    private Paint mPaintBackground, mPaintBigCircle;
    private RectF mRectF, mRectFBigCircle, mRectFClip;
    private float mStartAngle, mFullAngle, mTopSpaceAngle;
    private long mDrawingTime = -1;
    private Bitmap mHaloBitmap;
    private int mStrokeWidth, mHaloMargin;

    public HaloView(Context context) {
        this(context, null);
    }

    public HaloView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HaloView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the same dimension as mStrokeWidth and is used only for the background arc's
        // paint.
        int strokeWidth = getResources().getDimensionPixelSize(R.dimen.circleprogressview_default_stroke_width);
        mTopSpaceAngle = 22;
        // Angle 0 points right and -90 points up, so the arcs start at -79 and sweep 338 degrees
        // to 259, which is -101. That leaves a 22-degree gap centered at the top.
        mStartAngle = -90 + mTopSpaceAngle / 2;
        mFullAngle = 360 - mTopSpaceAngle;
        mStrokeWidth = getResources().getDimensionPixelSize(R.dimen.circleprogressview_default_stroke_width);
        mHaloMargin = getResources().getDimensionPixelSize(R.dimen.halo_margin);

        mPaintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBackground.setColor(ContextCompat.getColor(context, R.color.color_gray));
        mPaintBackground.setAlpha(60);
        mPaintBackground.setStrokeWidth(strokeWidth);
        mPaintBackground.setStyle(Paint.Style.STROKE);

        mPaintBigCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBigCircle.setColor(ContextCompat.getColor(context, R.color.progress_background));
        mPaintBigCircle.setAlpha(15);
        mPaintBigCircle.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.circleprogressview_circle_stroke_width));
        mPaintBigCircle.setStyle(Paint.Style.STROKE);
        mHaloBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_halo);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first drawn frame sets the time base, so rotation starts from 0.
        if (mDrawingTime == -1) mDrawingTime = getDrawingTime();
        // Turns one degree every 15 ms, one full turn every 5.4 s. For example, 6000 ms gives 400,
        // which the loop reduces to 40.
        long rotateAngle = (getDrawingTime() - mDrawingTime) / 15;
        while (rotateAngle >= 360) {
            rotateAngle = rotateAngle - 360;
        }
        if (mRectFClip == null || mHaloRectF == null || mRectFBigCircle == null || mRectF == null) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }

        canvas.save();
        // Everything until the outer restore, bitmap included, skips the top clip rectangle, which
        // opens the wedge.
        canvas.clipRect(mRectFClip, Region.Op.DIFFERENCE);
        canvas.save();
        canvas.rotate(rotateAngle, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(mHaloBitmap, null, mHaloRectF, null);
        canvas.restore();
        canvas.drawArc(mRectFBigCircle, mStartAngle, mFullAngle, false, mPaintBigCircle);
        canvas.drawArc(mRectF, mStartAngle, mFullAngle, false, mPaintBackground);
        canvas.restore();

        // Requests the next frame at once, so the animation never stops while the view is drawn.
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        int haloStrokeHalf = mStrokeWidth / 2;
        // Insets the halo by half the stroke width on each side of the shorter dimension.
        int haloWidth = Math.min(w, h) - haloStrokeHalf * 2;
        mHaloRectF = new RectF((w - haloWidth) / 2.f, (h - haloWidth) / 2.f, (w - haloWidth) / 2.f + haloWidth, (h - haloWidth) / 2.f + haloWidth);

        // The inner arc is inset by half the stroke plus the halo margin, so it sits inside the
        // halo.
        int progressOffset = mStrokeWidth / 2 + mHaloMargin;
        int progressWidth = Math.min(w, h) - progressOffset * 2;
        mRectF = new RectF((w - progressWidth) / 2f, (h - progressWidth) / 2f, (w - progressWidth) / 2f + progressWidth, (h - progressWidth) / 2f + progressWidth);

        // The outer arc uses its own paint's stroke width plus the margin, read after the
        // constructor has set it.
        int bigCircleWidth = (int) (mPaintBigCircle.getStrokeWidth() / 2f + mHaloMargin);
        int bigCircleDiff = Math.min(w, h) - bigCircleWidth * 2;
        mRectFBigCircle = new RectF((w - bigCircleDiff) / 2f, (h - bigCircleDiff) / 2f, (w - bigCircleDiff) / 2f + bigCircleDiff, (h - bigCircleDiff) / 2f + bigCircleDiff);

        // Integer division runs before the widening to double. The clip is centered horizontally,
        // runs from the top to the vertical center, and is sin(22°)·radius wide. For w = h = 200
        // that is about 37.5 wide, x 81.3 to 118.7.
        double radius = Math.min(w, h) / 2;
        float angle = (float) (Math.sin(Math.toRadians(mTopSpaceAngle)) * radius);
        mRectFClip = new RectF(w / 2f - angle / 2f, 0, angle / 2f + w / 2f, h / 2f);
    }

}
