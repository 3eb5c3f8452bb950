/*
 * Draws a solid bar that fills a fraction of the view, left to right when horizontal and bottom to
 * top when vertical. Color and orientation come from styled attributes and can be changed later.
 * setProgress stores a 0 to 1 fraction, and every setter invalidates so that onDraw repaints with
 * the new values.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProgressView extends View {
    private int mOrientation = Orientation.HORIZONTAL;
    private float mProgress = 0f;

    private Paint mPaint;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a =
                context.obtainStyledAttributes(attrs, com.netease.sj.R.styleable.ProgressView);

        // Index 1 is read with a horizontal default and index 0 with blue; both go through the
        // setters, so mPaint is built before the first draw.
        int orientation = a.getInt(1, Orientation.HORIZONTAL);
        int color = a.getColor(0, Color.BLUE);
        a.recycle();

        setOrientation(orientation);
        setColor(color);

        // In the layout editor a fixed 30% fill keeps the bar visible.
        if (isInEditMode()) {
            setProgress(0.3f);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An orientation value other than the two constants draws nothing.
        switch (mOrientation) {
            case Orientation.HORIZONTAL:
                canvas.drawRect(0, 0, getWidth() * mProgress, getHeight(), mPaint);
                break;
            case Orientation.VERTICAL:
                // The top edge is (1 - progress) * height; e.g. progress 0.25 on a 200 px view
                // fills from y 150 down.
                canvas.drawRect(0, (1f - mProgress) * getHeight(), getWidth(), getHeight(),
                        mPaint);
                break;
        }
    }


    public void setColor(@ColorInt int color) {
        // The new anti-aliased Paint replaces the old one; onDraw relies on the constructor having
        // set it through this method.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        invalidate();
    }

    public void setOrientation(@Orientation int orientation) {
        mOrientation = orientation;
        invalidate();
    }

    @Keep
    @FloatRange(from = 0, to = 1)
    public float getProgress() {
        return mProgress;
    }

    @Keep
    public void setProgress(@FloatRange(from = 0, to = 1) float progress) {
        // The value is not clamped; onDraw uses it as given.
        mProgress = progress;
        invalidate();
    }


    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Orientation.HORIZONTAL, Orientation.VERTICAL})
    public @interface Orientation {
        int HORIZONTAL = 0;
        int VERTICAL = 1;
    }
}
