/*
 * Plain View that draws itself as a filled rectangle with rounded corners. The constructor reads a
 * colour and up to three corner sizes from the SkeletonView styleable, then sets a
 * GradientDrawable as the background. It uses per-corner radii when either of the two specific
 * sizes is positive and a single radius otherwise.
 */
package com.netease.uu.widget.skeleton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.netease.sj.R;

import util.DensityUtils;

public class SkeletonView extends View {

    public SkeletonView(Context context) {
        this(context, null);
    }

    public SkeletonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkeletonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkeletonView);

        // Index 3 is read as the fill colour, falling back to the light_transparent colour
        // resource.
        int backgroundColor = ta.getColor(
                3, ContextCompat.getColor(getContext(), R.color.light_transparent));

        // Index 1 gives the uniform radius, 8dp by default; indices 0 and 2 default to 0, which
        // the check below treats as unset.
        float cornerSize = ta.getDimension(
                1, DensityUtils.dpToPx(context, 8.0F));
        float cornerSizeTopRight = ta.getDimension(
                0, 0);
        float cornerSizeBottomLeft = ta.getDimension(
                2, 0);
        ta.recycle();

        // Either positive value selects the per-corner path and the uniform size is then ignored;
        // for example, index 0 at 4dp with index 2 at 0 gives one rounded corner instead of 8dp on
        // every corner.
        if (cornerSizeTopRight > 0 || cornerSizeBottomLeft > 0) {
            init(backgroundColor, cornerSizeTopRight, cornerSizeBottomLeft);
        } else {
            init(backgroundColor, cornerSize);
        }
    }

    private void init(int backgroundColor, float cornerSize) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerSize);
        setBackground(drawable);
    }

    private void init(int backgroundColor, float cornerSizeTopRight, float cornerSizeBottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes x,y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so cornerSizeTopRight rounds the top-left corner, cornerSizeBottomLeft
        // rounds the top-right corner, and both bottom corners stay square.
        drawable.setCornerRadii(
                new float[]{
                        cornerSizeTopRight, cornerSizeTopRight,
                        cornerSizeBottomLeft, cornerSizeBottomLeft,
                        0, 0,
                        0, 0,
                });
        setBackground(drawable);
    }
}
