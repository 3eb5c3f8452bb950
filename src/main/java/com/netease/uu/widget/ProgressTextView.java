/*
 * Draws text in two colors split at a progress point. The text paint gets a horizontal
 * LinearGradient whose colors switch from foreground to background at mProgress of the view width.
 * Changes to progress, colors, size or drawable state all go through updateShader, which rebuilds
 * the shader and invalidates. While either color list is null, updateShader does nothing and the
 * text draws as usual.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ProgressTextView extends androidx.appcompat.widget.AppCompatTextView {

    @Nullable
    private ColorStateList mColorForeground;

    @Nullable
    private ColorStateList mColorBackground;

    /**
     * Fraction of the width drawn in the foreground color; set only through setProgress.
     */
    @FloatRange(from = 0, to = 1)
    private float mProgress;

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateShader();
    }


    private void updateShader() {
        if (mColorForeground == null || mColorBackground == null) {
            return;
        }
        float centerProgress = mProgress;
        // Repeating the stop p gives a hard edge instead of a blend: stops {0,p,p,1} with colors
        // {fg,fg,bg,bg}. For setProgress(40) on a 200 px view, x 0 to 80 is foreground and 80 to
        // 200 is background. Because the gradient spans getWidth(), it must be rebuilt when the
        // width changes.
        LinearGradient linearGradient = new LinearGradient(0f, 0f,
                getWidth(), 0,
                new int[]{getColorFromStateList(mColorForeground),
                        getColorFromStateList(mColorForeground),
                        getColorFromStateList(mColorBackground),
                        getColorFromStateList(mColorBackground),
                },
                new float[]{0, centerProgress, centerProgress, 1f},
                Shader.TileMode.REPEAT);
        getPaint().setShader(linearGradient);
        invalidate();
    }

    private void updateTextColor(ColorStateList foreground, ColorStateList background) {
        mColorForeground = foreground;
        mColorBackground = background;
        updateShader();
    }

    @Override
    public void drawableStateChanged() {
        // Colors are resolved against the current drawable state, so a stateful list needs a new
        // shader whenever that state changes.
        if (mColorForeground != null && mColorForeground.isStateful()) {
            updateShader();
        } else if (mColorBackground != null && mColorBackground.isStateful()) {
            updateShader();
        }
        super.drawableStateChanged();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateShader();
        super.onSizeChanged(w, h, oldw, oldh);

    }

    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        // Float division maps 0 to 100 onto 0 to 1; e.g. 25 becomes 0.25.
        mProgress = progress / 100f;
        updateShader();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        updateTextColor(ColorStateList.valueOf(color), ColorStateList.valueOf(color));
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        updateTextColor(colors, colors);

    }

    /**
     * TextView's own color gets the background list; the foreground list reaches only the shader.
     */
    public void setTextColor(ColorStateList foreground, ColorStateList background) {
        super.setTextColor(background);
        updateTextColor(foreground, background);
    }

    private int getColorFromStateList(ColorStateList colorStateList) {
        // Returns 0, which is fully transparent, when no entry matches the current state.
        return colorStateList.getColorForState(getDrawableState(), 0);
    }

}
