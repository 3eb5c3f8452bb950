/*
 * Clips a ConstraintLayout to a rectangle with separately rounded corners and can stroke just the
 * four corner arcs. Radii come from style attributes, either one shared value or four separate
 * ones, or from setRadius. onSizeChanged and setRadius rebuild the clip path and the corner path
 * from the current size, and both draw and dispatchDraw clip to that path. mCornerRadii is ordered
 * top-left, top-right, bottom-left, bottom-right.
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

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.sj.R;

import java.util.Arrays;

/** 指定圆角或圆角矩形区域的约束布局 */
public class CustomClipConstraintLayout extends ConstraintLayout {
  private final Paint borderPaint;

  private Path mClipPath = null;
  private Path mCornerPath = null;

  /**
   * Radii in pixels; they stay zero, leaving square corners, unless attributes or setRadius set
   * them.
   */
  private final float[] mCornerRadii = new float[] {0f, 0f, 0f, 0f};

  @Nullable private final ColorStateList strokeColor;
  @Dimension private final float strokeWidth;

  public CustomClipConstraintLayout(Context context) {
    this(context, null);
  }

  public CustomClipConstraintLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomClipConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray attributeArray =
        context.obtainStyledAttributes(
            attrs, R.styleable.CustomClipConstraintLayout, 0, 0);

    // The stroke color may depend on state; a null list turns the corner stroke off.
    strokeColor = attributeArray.getColorStateList(5);
    strokeWidth = attributeArray.getDimensionPixelSize(6, 0);

    // -1 means no shared radius is set. Indexes 3, 4, 2 and 1 then fill the four corners
    // separately; otherwise one radius fills all four.
    float cornerRadii = attributeArray.getDimensionPixelSize(0, -1);

    if (cornerRadii == -1) {
      mCornerRadii[0] = attributeArray.getDimensionPixelSize(3, 0);
      mCornerRadii[1] = attributeArray.getDimensionPixelSize(4, 0);
      mCornerRadii[2] = attributeArray.getDimensionPixelSize(2, 0);
      mCornerRadii[3] = attributeArray.getDimensionPixelSize(1, 0);
    } else {
      Arrays.fill(mCornerRadii, cornerRadii);
    }

    attributeArray.recycle();

    borderPaint = new Paint();
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(true);
  }

  private void drawCornerStroke(Canvas canvas) {
    // Nothing is drawn before the first size change builds mCornerPath, or when no stroke color is
    // set.
    if (strokeColor == null || mCornerPath == null) {
      return;
    }

    canvas.save();

    borderPaint.setStrokeWidth(strokeWidth);

    // Picks the color for the current drawable state, falling back to the default color; a zero
    // width or a transparent color draws nothing.
    int strokeColorForState =
        strokeColor.getColorForState(getDrawableState(), strokeColor.getDefaultColor());
    if (strokeWidth > 0.0f && strokeColorForState != Color.TRANSPARENT) {
      borderPaint.setColor(strokeColorForState);
      canvas.drawPath(mCornerPath, borderPaint);
    }

    canvas.restore();
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    if (mClipPath != null) {
      canvas.clipPath(mClipPath);
    }
    super.dispatchDraw(canvas);
  }

  @Override
  public void draw(Canvas canvas) {
    // The stroke is drawn before the clip is applied, so the clip path does not cut its arcs.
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
    // Path.addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
    // bottom-left, which is why index 3 comes before index 2.
    float[] radii =
        new float[] {
          mCornerRadii[0], mCornerRadii[0],
          mCornerRadii[1], mCornerRadii[1],
          mCornerRadii[3], mCornerRadii[3],
          mCornerRadii[2], mCornerRadii[2]
        };
    mClipPath.addRoundRect(rect, radii, Path.Direction.CW);

    mCornerPath = new Path();
    // Each corner arc sits in a 2r by 2r square in its corner. For example, r=16 on a 200x100 view
    // puts the bottom-right arc in (168,68)-(200,100), sweeping from 0 to 90 degrees.
    mCornerPath.addArc(
        new RectF(0, 0, 2 * mCornerRadii[0], 2 * mCornerRadii[0]), 180, 90); // leftTop
    mCornerPath.addArc(
        new RectF((w - 2 * mCornerRadii[1]), 0, w, (2 * mCornerRadii[1])), 270, 90); // rightTop
    mCornerPath.addArc(
        new RectF(0, (h - 2 * mCornerRadii[2]), (2 * mCornerRadii[2]), h), 90, 90); // leftBottom
    mCornerPath.addArc(
        new RectF((w - 2 * mCornerRadii[3]), (h - 2 * mCornerRadii[3]), w, h),
        0,
        90); // rightBottom
  }

  /**
   * bottomRight is stored at index 3 and bottomLeft at index 2. The paths use the current width
   * and height, so when called before layout they are built for a 0x0 view until onSizeChanged
   * rebuilds them from the stored radii.
   */
  public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
    mCornerRadii[0] = topLeft;
    mCornerRadii[1] = topRight;
    mCornerRadii[2] = bottomLeft;
    mCornerRadii[3] = bottomRight;
    mClipPath = new Path();
    RectF rect = new RectF(0, 0, getWidth(), getHeight());
    float[] radii =
        new float[] {
          mCornerRadii[0], mCornerRadii[0],
          mCornerRadii[1], mCornerRadii[1],
          mCornerRadii[3], mCornerRadii[3],
          mCornerRadii[2], mCornerRadii[2]
        };
    mClipPath.addRoundRect(rect, radii, Path.Direction.CW);

    int w = getWidth();
    int h = getHeight();
    mCornerPath = new Path();
    mCornerPath.addArc(
        new RectF(0, 0, 2 * mCornerRadii[0], 2 * mCornerRadii[0]), 180, 90); // leftTop
    mCornerPath.addArc(
        new RectF((w - 2 * mCornerRadii[1]), 0, w, (2 * mCornerRadii[1])), 270, 90); // rightTop
    mCornerPath.addArc(
        new RectF(0, (h - 2 * mCornerRadii[2]), (2 * mCornerRadii[2]), h), 90, 90); // leftBottom
    mCornerPath.addArc(
        new RectF((w - 2 * mCornerRadii[3]), (h - 2 * mCornerRadii[3]), w, h),
        0,
        90); // rightBottom
    invalidate();
  }
}
