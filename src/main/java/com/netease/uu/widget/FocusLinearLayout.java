/*
 * Darkens everything in this layout except one descendant view, then fades the shade away.
 * startFocus stores the view, sets mHoverColor to FULL_HOVER_COLOR and starts an animator that
 * moves mHoverColor toward transparent, invalidating on each frame. dispatchDraw paints
 * mHoverColor over the already-drawn children with the focus view's rectangle clipped out.
 * mFocusView stays set after the fade, so later draws paint the transparent end color.
 */
package com.netease.uu.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.animation.ArgbEvaluatorCompat;

public class FocusLinearLayout extends androidx.appcompat.widget.LinearLayoutCompat {

    private static final int FULL_HOVER_COLOR = Color.parseColor("#59000000");
    private View mFocusView = null;
    private ValueAnimator mAnimator = null;
    private int mHoverColor = 0;

    /**
     * Reused on every draw so dispatchDraw allocates nothing.
     */
    private Rect mTempRect = new Rect();

    public FocusLinearLayout(Context context) {
        this(context, null);
    }

    public FocusLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the shade covers them.
        super.dispatchDraw(canvas);
        if (mFocusView != null) {
            canvas.save();
            View view = mFocusView;
            Rect rect = mTempRect;
            int left = view.getLeft(),
                top = view.getTop(),
                right = view.getRight(),
                bottom = view.getBottom();
            // Moves the focus view's bounds into this layout's coordinates by adding each
            // ancestor's left and top until this layout is reached. For example, a view at left 10
            // inside a child at left 40 gives left 50. If the chain ends at a non-View parent
            // first, the offsets gathered so far are used.
            ViewParent p = view.getParent();
            while(true) {
                if(p instanceof View) {
                    if(p == this) {
                        break;
                    }
                    View pv = (View)p;
                    left += pv.getLeft();
                    top += pv.getTop();
                    right += pv.getLeft();
                    bottom += pv.getTop();
                    p = pv.getParent();
                } else {
                    break;
                }
            }
            rect.set(left, top, right, bottom);
            // DIFFERENCE removes the focus rectangle from the clip, so the color fills everything
            // around the view.
            canvas.clipRect(mTempRect, Region.Op.DIFFERENCE);
            canvas.drawColor(mHoverColor);
            canvas.restore();
        }
    }

    public void startFocus(View focusView) {
        mFocusView = focusView;
        // Cancels a running fade so two animators never write mHoverColor at once.
        if (mAnimator != null && mAnimator.isStarted()) {
            mAnimator.cancel();
        }
        // The full shade shows at once, before the animator's delay.
        mHoverColor = FULL_HOVER_COLOR;
        invalidate();
        mAnimator = ValueAnimator.ofObject(ArgbEvaluatorCompat.getInstance(), FULL_HOVER_COLOR, Color.TRANSPARENT);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mHoverColor = (int) animator.getAnimatedValue();
                invalidate();
            }
        });
        // The full shade holds for 1000 ms and then fades over 1000 ms, so it is gone about 2000
        // ms after startFocus.
        mAnimator.setDuration(1000);
        mAnimator.setStartDelay(1000);
        mAnimator.start();
    }
}
