/*
 * Draws a looping indeterminate spinner: a full background ring under a round-capped arc whose
 * start angle, sweep and rotation offset are set by ValueAnimators. resetAnimation chains
 * animSteps segments built by createIndeterminateAnimator into one AnimatorSet, and restarts
 * itself when that set ends without being cancelled. Attaching to a window, or becoming visible
 * while attached, starts the animation; detaching or hiding stops it. Measurement keeps the
 * drawing area square.
 */
package com.netease.uu.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.netease.sj.R;

public class CircularProgressView extends View {
  private int mThickness;
  private Paint mProgressPaint, mBackgroundPaint;
  private int size = 0;
  private RectF bounds;

  private ValueAnimator startAngleRotate, progressAnimator;

  private float indeterminateSweep;
  /**
   * Shortest arc length in degrees; the arc grows from this value and shrinks back to it in each
   * segment.
   */
  private static final float INDETERMINANT_MIN_SWEEP = 15f;
  private AnimatorSet indeterminateAnimator;
  private float indeterminateRotateOffset;
  /**
   * Number of segments per full cycle; it sets the maximum sweep and each segment's share of the
   * rotation.
   */
  private int animSteps = 3;
  private float startAngle = -90f;

  public CircularProgressView(Context context) {
    this(context, null);
  }

  public CircularProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private AnimatorSet createIndeterminateAnimator(float step) {
    // With animSteps 3, maxSweep = 360*2/3 + 15 = 255. Each segment's start is (255-15)*step - 90,
    // which gives -90, 150 and 390 degrees for steps 0, 1 and 2.
    float maxSweep = 360f * (animSteps - 1) / animSteps + INDETERMINANT_MIN_SWEEP;
    float start = (maxSweep - INDETERMINANT_MIN_SWEEP) * step - 90f;

    // Extending the front of the arc
    ValueAnimator frontEndExtend = ValueAnimator.ofFloat(INDETERMINANT_MIN_SWEEP, maxSweep);
    // With animSteps 3, integer division gives 4000/3/2 = 666 ms per animator, so one segment
    // takes about 1.33 s and a full cycle about 4 s.
    frontEndExtend.setDuration(4000 / animSteps / (long) 2);
    frontEndExtend.setInterpolator(new DecelerateInterpolator(1f));
    frontEndExtend.addUpdateListener(
        animation -> {
          indeterminateSweep = (float) animation.getAnimatedValue();
          invalidate();
        });

    // Overall rotation
    ValueAnimator rotateAnimator1 =
        ValueAnimator.ofFloat(step * 720f / animSteps, (step + 0.5f) * 720f / animSteps);
    // Each segment rotates 720/animSteps degrees, half in each phase. With 3 steps, step 1 turns
    // from 240 to 360 here and then from 360 to 480.
    rotateAnimator1.setDuration(4000 / animSteps / (long) 2);
    rotateAnimator1.setInterpolator(new LinearInterpolator());
    rotateAnimator1.addUpdateListener(
        animation -> {
          indeterminateRotateOffset = (float) animation.getAnimatedValue();
        });

    // Followup by extendingthe end of the arc
    ValueAnimator backEndExtend = ValueAnimator.ofFloat(start, start + maxSweep - INDETERMINANT_MIN_SWEEP);
    backEndExtend.setDuration(4000 / animSteps / (long) 2);
    backEndExtend.setInterpolator(new DecelerateInterpolator(1f));
    backEndExtend.addUpdateListener(
        animation -> {
          startAngle = (float) animation.getAnimatedValue();
          // As the back end moves forward, the sweep shrinks by the same amount, so the front end
          // stays put. At the end startAngle = start + 240 and the sweep is 255 - 240 = 15.
          indeterminateSweep = maxSweep - startAngle + start;
          invalidate();
        });

    ValueAnimator rotateAnimator2 =
        ValueAnimator.ofFloat((step + 0.5f) * 720f / animSteps, (step + 1f) * 720f / animSteps);
    rotateAnimator2.setDuration(4000 / animSteps / (long) 2);
    rotateAnimator2.setInterpolator(new LinearInterpolator());
    rotateAnimator2.addUpdateListener(
        animation -> {
          indeterminateRotateOffset = (float) animation.getAnimatedValue();
        });

    AnimatorSet set = new AnimatorSet();
    set.play(frontEndExtend).with(rotateAnimator1);
    // Extension and the first rotation run together, then retraction and the second rotation run
    // together after them.
    set.play(backEndExtend).with(rotateAnimator2).after(rotateAnimator1);

    return set;
  }

  public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    final Resources res = getResources();

    TypedArray attributes =
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CircularProgressView,
            defStyle,
            0);
    // Style index 1 gives the arc color (default opaque white), index 0 the ring color (default
    // fully transparent), and index 2 the stroke thickness, falling back to
    // R.dimen.circular_border.
    int progressColor = attributes.getColor(1, 0xffffffff);
    int backgroundColor = attributes.getColor(0, 0x00000000);
    mThickness =
        attributes.getDimensionPixelSize(
            2,
            res.getDimensionPixelSize(R.dimen.circular_border));
    attributes.recycle();

    mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mProgressPaint.setColor(progressColor);
    mProgressPaint.setStyle(Paint.Style.STROKE);
    mProgressPaint.setStrokeWidth(mThickness);
    mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

    mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mBackgroundPaint.setColor(backgroundColor);
    mBackgroundPaint.setStyle(Paint.Style.STROKE);
    mBackgroundPaint.setStrokeWidth(mThickness);
    mBackgroundPaint.setStrokeCap(Paint.Cap.SQUARE);
    bounds = new RectF();
  }

  /** Update the bounds/drawbale area of the progress circle within the view */
  private void updateBounds() {
    final int paddingLeft = getPaddingLeft();
    final int paddingTop = getPaddingTop();
    // Insets by the full thickness on top of the padding, so the stroke, which is centred on the
    // path, stays inside the view.
    bounds.set(
        paddingLeft + mThickness,
        paddingTop + mThickness,
        size - paddingLeft - mThickness,
        size - paddingTop - mThickness);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    startAnimation();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAnimation();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The ring is drawn first so the arc paints over it; the arc's angle adds the rotation offset
    // to startAngle.
    canvas.drawArc(bounds, 0, 360, false, mBackgroundPaint);
    canvas.drawArc(
        bounds, startAngle + indeterminateRotateOffset, indeterminateSweep, false, mProgressPaint);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int width = getPaddingLeft() + getPaddingRight();
    int height = getPaddingTop() + getPaddingBottom();
    // The square's side is the smaller of the measured width and height minus padding. For
    // example, a 100x60 view with 10px padding on every side gives size 40 and a measured size of
    // 60x60.
    size = Math.min(getMeasuredWidth() - width, getMeasuredHeight() - height);
    setMeasuredDimension(width + size, height + size);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Here size comes from the full new width and height, padding included, and the bounds are
    // rebuilt from it.
    size = Math.min(w, h);
    updateBounds();
  }

  /**
   * Reset the animation
   * 重新设置动画
   */
  public void resetAnimation() {
    if (startAngleRotate != null && startAngleRotate.isRunning()) {
      startAngleRotate.cancel();
    }
    if (progressAnimator != null && progressAnimator.isRunning()) {
      progressAnimator.cancel();
    }
    if (indeterminateAnimator != null && indeterminateAnimator.isRunning()) {
      indeterminateAnimator.cancel();
    }
    indeterminateSweep = INDETERMINANT_MIN_SWEEP;
    // Build the whole AnimatorSet 构建整体动画进程集
    indeterminateAnimator = new AnimatorSet();
    AnimatorSet lastAnimator = null;
    // Each segment is chained after the previous one, so the set plays animSteps segments in
    // order.
    for (int i = 0; i < animSteps; i++) {
      AnimatorSet animator = createIndeterminateAnimator((float) i);
      AnimatorSet.Builder builder = indeterminateAnimator.play(animator);
      if (lastAnimator != null) {
        builder.after(lastAnimator);
      }
      lastAnimator = animator;
    }
    // Restart the animation when it ends, unless it was cancelled
    indeterminateAnimator.addListener(
        new AnimatorListenerAdapter() {
          // Cancelling an AnimatorSet calls onAnimationCancel before onAnimationEnd. The flag
          // therefore stops a set cancelled by stopAnimation or by a new resetAnimation from
          // restarting itself.
          public boolean wasCancelled = false;

          @Override
          public void onAnimationEnd(Animator animation) {
            if (!wasCancelled) {
              resetAnimation();
            }
          }

          @Override
          public void onAnimationCancel(Animator animation) {
            wasCancelled = true;
          }
        });

    indeterminateAnimator.start();
  }

  @Override
  public void setVisibility(int visibility) {
    final int oldVisibility = getVisibility();
    super.setVisibility(visibility);
    // Only real changes act: becoming visible restarts the animation only while attached to a
    // window, and hiding stops it.
    if (visibility != oldVisibility) {
      if (visibility == VISIBLE && getWindowToken() != null) {
        resetAnimation();
      } else if (visibility == GONE || visibility == INVISIBLE) {
        stopAnimation();
      }
    }
  }

  /**
   * Stop the CircularProgressView's animation.
   * 停止进程动画
   */
  public void stopAnimation() {
    // Each animator is cancelled and dropped, so a later resetAnimation builds a fresh set.
    if (startAngleRotate != null) {
      startAngleRotate.cancel();
      startAngleRotate = null;
    }
    if (progressAnimator != null) {
      progressAnimator.cancel();
      progressAnimator = null;
    }
    if (indeterminateAnimator != null) {
      indeterminateAnimator.cancel();
      indeterminateAnimator = null;
    }
  }

  private void startAnimation() {
    resetAnimation();
  }
}
