/*
 * Draws a circular progress arc with a gap at the top. The arc sits over a translucent gray track
 * and a faint, separately stroked outer circle. The constructor reads color, stroke width and gap
 * angle from XML attributes and derives the start and sweep angles. onSizeChanged then builds the
 * arc bounds and a clip rectangle, and onDraw does nothing until that has run. setProgress takes a
 * percentage and redraws, and SavedState carries that value across instance-state save and
 * restore.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import androidx.core.content.ContextCompat;

import com.netease.sj.R;


public class BoostProgressView extends View {
    private Paint mPaint, mPaintBackground, mPaintBigCircle;
    /**
     * Width in degrees of the gap left open at the top; styleable index 2, defaulting to 30.
     */
    private float mTopSpaceAngle;
    private RectF mRectF, mRectFClip;
    private RectF mRectFBigCircle;
    private float mStartAngle, mFullAngle;

    /**
     * Read as a percentage of mFullAngle in onDraw; nothing here clamps it to 0..100.
     */
    private float mProgress = 0;

    public BoostProgressView(Context context) {
        this(context, null);
    }

    public BoostProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoostProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BoostProgressView,
            defStyleAttr, 0);
        // Index 0 is the arc color, with 0xffff0000 as fallback; index 1 is the stroke width,
        // falling back to a dimension resource.
        final int color = array.getColor(0, 0xffff0000);
        final float size = array.getDimensionPixelSize(1,
            getResources().getDimensionPixelSize(R.dimen.circleprogressview_default_stroke_width));
        mTopSpaceAngle = array.getFloat(2, 30);
        array.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(size);
        mPaint.setStyle(Paint.Style.STROKE);

        mPaintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBackground.setColor(ContextCompat.getColor(context, R.color.color_gray));
        mPaintBackground.setAlpha(60);
        mPaintBackground.setStrokeWidth(size);
        mPaintBackground.setStyle(Paint.Style.STROKE);

        mPaintBigCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBigCircle.setColor(ContextCompat.getColor(context, R.color.progress_background));
        mPaintBigCircle.setAlpha(15);
        mPaintBigCircle.setStrokeWidth(getResources().
            getDimensionPixelSize(R.dimen.circleprogressview_circle_stroke_width));
        mPaintBigCircle.setStyle(Paint.Style.STROKE);

        // Canvas angles run clockwise from three o'clock, so a 30 degree gap gives start -90 + 15
        // = -75 and sweep 330: the arc begins 15 degrees right of top and ends 15 degrees left of
        // it.
        mStartAngle = -90 + mTopSpaceAngle / 2;
        mFullAngle = 360 - mTopSpaceAngle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The three rects are only built in onSizeChanged, so a draw before the first size change
        // is skipped.
        if (mRectFClip == null || mRectFBigCircle == null || mRectF == null) return;

        canvas.save();
        // Removing the top clip rectangle trims any stroke that would reach into the gap, for all
        // three arcs.
        canvas.clipRect(mRectFClip, Region.Op.DIFFERENCE);
        canvas.drawArc(mRectFBigCircle, mStartAngle, mFullAngle, false, mPaintBigCircle);
        canvas.drawArc(mRectF, mStartAngle, mFullAngle, false, mPaintBackground);
        // The sweep is a share of the available arc: progress 50 with a 330 degree ring sweeps 165
        // degrees.
        canvas.drawArc(mRectF, mStartAngle, mProgress / 100 * mFullAngle, false, mPaint);
        canvas.restore();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        mProgress = ss.progress;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);
        ss.progress = mProgress;
        return ss;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each rect is inset by half its own paint's stroke width plus padding, so the stroke's
        // outer edge stays inside the view.
        mRectF =
            new RectF(mPaint.getStrokeWidth() / 2 + getPaddingLeft(),
                mPaint.getStrokeWidth() / 2 + getPaddingTop(), w - (mPaint.getStrokeWidth() / 2) - getPaddingRight(),
                h - (mPaint.getStrokeWidth() / 2) - getPaddingBottom());

        mRectFBigCircle =
            new RectF(mPaintBigCircle.getStrokeWidth() / 2 +
                getPaddingLeft(), mPaintBigCircle.getStrokeWidth() / 2 + getPaddingTop(), w -
                (mPaintBigCircle.getStrokeWidth() / 2) - getPaddingRight(), h -
                (mPaintBigCircle.getStrokeWidth() / 2) - getPaddingBottom());

        // The clip is centered horizontally and runs from the top edge to the vertical center,
        // with width radius times sin of the gap angle. For a 200 by 200 view and a 30 degree gap:
        // radius 100, space 50, rect (75, 0, 125, 100).
        int radius = Math.min(w, h) / 2;
        float space = (float) (radius * Math.sin(Math.toRadians(mTopSpaceAngle)));
        mRectFClip = new RectF((w - space) / 2, 0, (w / 2) + (space / 2), (h / 2));
    }

    @Keep
    public float getProgress() {
        return mProgress;
    }

    @Keep
    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Chains the View's own state through BaseSavedState; the private Parcel constructor must read
     * fields in the same order writeToParcel writes them.
     */
    public static class SavedState extends BaseSavedState {
        public float progress = 0;

        private SavedState(Parcel in) {
            super(in);
            progress = in.readFloat();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(progress);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
            new Parcelable.Creator<SavedState>() {
                public SavedState createFromParcel(Parcel in) {
                    return new SavedState(in);
                }

                public SavedState[] newArray(int size) {
                    return new SavedState[size];
                }
            };
    }
}
