/*
 * Clips a RelativeLayout's children to a rectangle with a separate rounded radius per corner. The
 * constructor reads the radii once from styled attributes. onSizeChanged turns them into a
 * rounded-rect Path the size of the view, and dispatchDraw clips the canvas to that path before
 * the children draw. Until the first size change the path is null and children draw unclipped.
 */
package com.netease.uu.widget;

import com.netease.sj.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

public class HardCoreImageLayout extends RelativeLayout {
    /**
     * Radius in pixels per corner, indexed by the Corner constants; written only in the
     * constructor.
     */
    private final float[] mCornerRadii = new float[] {0f, 0f, 0f, 0f};

    /**
     * Rebuilt on every size change and null before the first one.
     */
    @Nullable
    private Path mClipPath = null;

    /**
     * The constant values double as indices into mCornerRadii, so they must stay 0 to 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_RIGHT, Corner.BOTTOM_LEFT})
    public @interface Corner {
        int TOP_LEFT = 0;
        int TOP_RIGHT = 1;
        int BOTTOM_RIGHT = 2;
        int BOTTOM_LEFT = 3;
    }

    public HardCoreImageLayout(Context context) {
        this(context, null);
    }

    public HardCoreImageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HardCoreImageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HardCoreImageLayout, 0, 0);
        // -1 marks the shared radius at index 0 as unset; when it is set it overrides all four
        // per-corner values.
        int radius = typedArray.getDimensionPixelSize(0, -1);
        if (radius == -1) {
            // no shared radius, read each corner separately
            mCornerRadii[Corner.TOP_LEFT] =
                    typedArray.getDimensionPixelSize(3, 0);
            mCornerRadii[Corner.TOP_RIGHT] =
                    typedArray.getDimensionPixelSize(4, 0);
            mCornerRadii[Corner.BOTTOM_RIGHT] =
                    typedArray.getDimensionPixelSize(2, 0);
            mCornerRadii[Corner.BOTTOM_LEFT] =
                    typedArray.getDimensionPixelSize(1, 0);
        } else {
            Arrays.fill(mCornerRadii, radius);
        }
        // Recycling must come after the last read from the array.
        typedArray.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Clipping here, before super, affects the children only; the view's own background is
        // drawn earlier in draw() and is not clipped.
        if (mClipPath != null) {
            canvas.clipPath(mClipPath);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath = new Path();
        RectF rect = new RectF(0, 0, w, h);
        // addRoundRect takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so each radius is doubled to make circular corners; e.g.
        // radii {8,0,0,8} become {8,8,0,0,0,0,8,8}.
        float[] corner = new float[] {mCornerRadii[0], mCornerRadii[0], mCornerRadii[1],
                mCornerRadii[1], mCornerRadii[2], mCornerRadii[2], mCornerRadii[3],
                mCornerRadii[3]};
        mClipPath.addRoundRect(rect, corner, Path.Direction.CW);
    }
}
