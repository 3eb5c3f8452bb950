/*
 * Draws a circular download indicator with three looks: a full background ring, a foreground arc
 * sized by a 0–100 progress value, and a centered start or pause icon; or, in the loading state, a
 * spinning arc that grows and shrinks. setState picks what onDraw paints. Entering the loading
 * state, attaching to a window or becoming visible rebuilds an endless animator chain. That chain
 * writes the start angle, sweep and rotation offset fields that onDraw reads. onMeasure keeps the
 * view square, onSizeChanged derives the arc rectangle and icon bounds, and progress and state
 * survive state saves through a parcelable.
 */
package com.netease.uu.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.netease.sj.R;

import util.DensityUtils;

@SuppressWarnings("unused")
public class DownloadProgressView extends View {

    /**
     * Values passed to setState and compared in onDraw: 0 and 1 draw the progress arc with the
     * start or pause icon, and 2 draws the spinning arc.
     */
    public static final int STATE_PAUSED = 0;    // 未开始
    public static final int STATE_CONTINUE = 1;  // 继续
    public static final int STATE_LOADING = 2;   // 加载中

    /**
     * Shortest spinner arc in degrees; each step's sweep grows from this value and shrinks back to
     * it.
     */
    private static final float INDETERMINANT_MIN_SWEEP = 15.f;

    // draw
    private Paint mPaint;
    private Paint mPaintBackground;
    private Drawable mPausedDrawable;
    private Drawable mDownloadingDrawable;

    // animation
    private ValueAnimator mProgressAnimator;
    private ValueAnimator mStartAngleRotate;
    private AnimatorSet mIndeterminateAnimator;
    private float mIndeterminateSweep; // 当前扇形弧度
    private float mIndeterminateRotateOffset; // 当前开头的旋转度数偏移值，旋转有多圈，因此需要叠加

    // bounds
    private RectF mBounds;
    private int mStrokeWidth;
    /**
     * Canvas angles run clockwise from three o'clock, so -90 is twelve o'clock. During loading the
     * animators push this past 360 instead of wrapping it.
     */
    private float mStartAngle = -90f; // 开始的弧度

    // 进度
    private float mProgress = 0.f;

    // 状态
    private int mState = 0;

    private boolean mSmallStyle = false;

    // 加载转圈动画的分步数
    private int mAnimSteps = 3;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index in the DownloadProgressView styleable: 1 is the arc color,
        // 0 the ring color, 3 the stroke width and 2 the small-style flag. Unset colors fall back
        // to opaque red.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressView, defStyleAttr, 0);
        int color = typedArray.getColor(1, 0xffff0000);
        int colorBackground = typedArray.getColor(0, 0xffff0000);
        mStrokeWidth = typedArray.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.circleprogressview_default_stroke_width));
        mSmallStyle = typedArray.getBoolean(2, false);
        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(mStrokeWidth);
        // Only the foreground arc gets round caps, so the moving arc has rounded ends while the
        // ring is a plain stroke.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);

        mPaintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBackground.setColor(colorBackground);
        mPaintBackground.setStrokeWidth(mStrokeWidth);
        mPaintBackground.setStyle(Paint.Style.STROKE);

        mPausedDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_download_start, context.getTheme());
        mDownloadingDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_download_pause, context.getTheme());

        mBounds = new RectF();

        // The layout preview shows a 65% arc (234 degrees) so the ring is visible without live
        // data.
        if (this.isInEditMode()) {
            mProgress = 65f;
        }
    }

    /**
     * Builds one spinner step for index step. With 3 steps, maxSweep is 255 and start is -90, 150
     * and 390 for steps 0, 1 and 2. In the first half, the sweep grows from 15 to 255 while the
     * offset moves from 0 to 120 (step 0). In the second half, the start angle moves from start to
     * start+240, so the sweep shrinks back to 15 while the offset moves from 120 to 240. Each half
     * lasts 4000/3/2 = 666 ms by integer division.
     */
    private AnimatorSet createIndeterminateAnimator(float step) {
        final float maxSweep = 360f * (mAnimSteps - 1) / mAnimSteps + INDETERMINANT_MIN_SWEEP;
        final float start = -90f + step * (maxSweep - INDETERMINANT_MIN_SWEEP);

        // Extending the front of the arc
        ValueAnimator frontEndExtend = ValueAnimator.ofFloat(INDETERMINANT_MIN_SWEEP, maxSweep);
        frontEndExtend.setDuration(4000 / mAnimSteps / 2);
        frontEndExtend.setInterpolator(new DecelerateInterpolator(1f));
        frontEndExtend.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIndeterminateSweep = (float) animation.getAnimatedValue();
                // The rotation listeners only store the offset; redraws come from this listener
                // and the start-angle listener running alongside them.
                invalidate();
            }
        });

        // Rotating the arc
        ValueAnimator frontEndExtendRotate = ValueAnimator.ofFloat(720f * (step) / mAnimSteps, 720f * (0.5f + step) / mAnimSteps);
        frontEndExtendRotate.setDuration(4000 / mAnimSteps / 2);
        frontEndExtendRotate.setInterpolator(new LinearInterpolator());
        frontEndExtendRotate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIndeterminateRotateOffset = (float) animation.getAnimatedValue();
            }
        });

        // This local animator hides the field of the same name, so its listener writes the field
        // through DownloadProgressView.this.
        ValueAnimator mStartAngle = ValueAnimator.ofFloat(start, start + maxSweep - INDETERMINANT_MIN_SWEEP);
        mStartAngle.setDuration(4000 / mAnimSteps / 2);
        mStartAngle.setInterpolator(new DecelerateInterpolator(1f));
        mStartAngle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                DownloadProgressView.this.mStartAngle = (float) animation.getAnimatedValue();
                // We need to update the sweep angle with the start angle
                mIndeterminateSweep = maxSweep - DownloadProgressView.this.mStartAngle + start;

                invalidate();
            }
        });

        ValueAnimator frontEndRetractRotate = ValueAnimator.ofFloat(720f * (0.5f + step) / mAnimSteps, 720f * (1f + step) / mAnimSteps);
        frontEndRetractRotate.setDuration(4000 / mAnimSteps / 2);
        frontEndRetractRotate.setInterpolator(new LinearInterpolator());
        frontEndRetractRotate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIndeterminateRotateOffset = (float) animation.getAnimatedValue();
            }
        });

        AnimatorSet frontEnd = new AnimatorSet();
        // Extending the front of the arc && rotate together
        frontEnd.play(frontEndExtend).with(frontEndExtendRotate);

        // Then retract rotate
        frontEnd.play(mStartAngle).with(frontEndRetractRotate).after(frontEndExtendRotate);

        return frontEnd;
    }

    @Keep
    public float getProgress() {
        return mProgress;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Needed because onDetachedFromWindow cancels and drops every animator.
        if (mState == STATE_LOADING) {
            restartAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mBounds == null) {
            return;
        }

        // The full ring is painted first so the foreground arc lies on top of it.
        canvas.drawArc(mBounds, -90f, 360f, false, mPaintBackground);

        if (mState == STATE_PAUSED) {
            // Progress is a percentage: 50 gives a 180-degree arc clockwise from the top.
            canvas.drawArc(mBounds, -90f, mProgress / 100f * 360f, false, mPaint);
            mPausedDrawable.draw(canvas);
        } else if (mState == STATE_CONTINUE) {
            canvas.drawArc(mBounds, -90f, mProgress / 100f * 360f, false, mPaint);
            mDownloadingDrawable.draw(canvas);
        } else if (mState == STATE_LOADING) {
            // Angles here grow up to 630 + 720. At the end of a three-step cycle they sum to 1350,
            // which is the same point on the circle as -90, so the repeated cycle continues
            // without a jump.
            canvas.drawArc(mBounds, mStartAngle + mIndeterminateRotateOffset, mIndeterminateSweep, false, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Makes the content area square using the smaller side. For example, 200x120 with 10 px
        // padding on every side gives min(180, 100) = 100 and a measured size of 120x120.
        int minSize = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        setMeasuredDimension(minSize + getPaddingLeft() + getPaddingRight(), minSize + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        this.mProgress = ss.progress;
        this.mState = ss.state;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.progress = this.mProgress;
        ss.state = mState;
        return ss;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Icons are centered in the whole view, ignoring padding; a 24 px icon in a 120 px view
        // gets bounds 48..72 on each axis.
        mPausedDrawable.setBounds((w - mPausedDrawable.getIntrinsicWidth()) / 2, (h - mPausedDrawable.getIntrinsicHeight()) / 2,
                (w + mPausedDrawable.getIntrinsicWidth()) / 2, (h + mPausedDrawable.getIntrinsicHeight()) / 2);

        if (mSmallStyle) {
            int wh = DensityUtils.dpToPx(getContext(), 9f);
            mDownloadingDrawable.setBounds((w - wh) / 2, (h - wh) / 2,
                    (w + wh) / 2, (h + wh) / 2);
        } else {
            mDownloadingDrawable.setBounds((w - mDownloadingDrawable.getIntrinsicWidth()) / 2, (h - mDownloadingDrawable.getIntrinsicHeight()) / 2,
                    (w + mDownloadingDrawable.getIntrinsicWidth()) / 2, (h + mDownloadingDrawable.getIntrinsicHeight()) / 2);
        }

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        int min = Math.min(w - paddingLeft - getPaddingRight(), h - paddingTop - getPaddingBottom());
        // The rectangle is inset by a full stroke width, leaving half a stroke of space outside
        // the drawn ring. With 10 px padding, 100 px of content and a 4 px stroke, it spans
        // 14..106.
        mBounds.set(paddingLeft + mStrokeWidth, paddingTop + mStrokeWidth, paddingLeft + min - mStrokeWidth, paddingTop + min - mStrokeWidth);
    }

    /**
     * Cancels any running animators, then chains mAnimSteps step sets so each starts after the
     * previous one ends. When the chain finishes on its own, it calls this method again to repeat.
     */
    public void restartAnimation() {
        if (mStartAngleRotate != null && mStartAngleRotate.isRunning()) {
            mStartAngleRotate.cancel();
        }
        if (mProgressAnimator != null && mProgressAnimator.isRunning()) {
            mProgressAnimator.cancel();
        }
        if (mIndeterminateAnimator != null && mIndeterminateAnimator.isRunning()) {
            mIndeterminateAnimator.cancel();
        }

        // set to start
        mIndeterminateSweep = INDETERMINANT_MIN_SWEEP;

        mIndeterminateAnimator = new AnimatorSet();

        AnimatorSet prevAnimatorSet = null;
        AnimatorSet currentAnimatorSet;
        for (int i = 0; i < mAnimSteps; i++) {
            currentAnimatorSet = createIndeterminateAnimator(i);
            AnimatorSet.Builder builder = mIndeterminateAnimator.play(currentAnimatorSet);
            if (prevAnimatorSet != null) {
                builder.after(prevAnimatorSet);
            }

            prevAnimatorSet = currentAnimatorSet;
        }
        mIndeterminateAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel() reports cancel and then end, so without this flag a cancelled chain would
            // rebuild itself at once. Each rebuild gets a fresh listener, so the flag never
            // carries over.
            boolean wasCancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                wasCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!wasCancelled) {
                    restartAnimation();
                }
            }
        });
        mIndeterminateAnimator.start();
    }

    @Keep
    public void setProgress(float progress) {
        // Expects 0 to 100 and redraws at once without animating.
        mProgress = progress;
        invalidate();
    }

    public void setState(int state) {
        mState = state;

        // Other states only redraw; onDraw reads the spinner fields only in the loading state.
        if (mState == STATE_LOADING) {
            restartAnimation();
        } else {
            invalidate();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        int oldVisibility = getVisibility();

        super.setVisibility(visibility);

        // Acts only on a real change. Becoming visible restarts the spinner whatever the current
        // state, and hiding cancels it.
        if (visibility != oldVisibility) {
            if (visibility == View.VISIBLE) {
                restartAnimation();
            } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
                stopAnimation();
            }
        }
    }

    /**
     * Cancels and nulls each animator. The cancel takes the chain listener's cancel path, so the
     * loop does not restart.
     */
    public void stopAnimation() {
        if (mStartAngleRotate != null) {
            mStartAngleRotate.cancel();
            mStartAngleRotate = null;
        }
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
            mProgressAnimator = null;
        }
        if (mIndeterminateAnimator != null) {
            mIndeterminateAnimator.cancel();
            mIndeterminateAnimator = null;
        }
    }

    /**
     * Carries progress and state through view state saves. writeToParcel and the Parcel
     * constructor must keep the same order: float, then int.
     */
    public static class SavedState extends BaseSavedState {
        public float progress = 0;

        public int state = STATE_PAUSED;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            progress = in.readFloat();
            state = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(progress);
            out.writeInt(state);
        }

        /**
         * Parcelable uses this static creator to rebuild the state through the private Parcel
         * constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
