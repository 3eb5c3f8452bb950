/*
 * A centered single-line text tab that switches its text between two colors on selection and
 * reports the edges of its drawn text, for something placing a mark under it. Left and right come
 * from the measured glyph width around the view's center, in parent coordinates; top and bottom
 * come from the font's full height around the center, relative to the view's own top.
 */
package com.netease.uu.utils.tab;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A one-line tab title; its content edges are where the text itself is drawn. */
public class SimplePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {
    /**
     * ARGB colors; the setters change only what the next onSelected or onDeselected applies, not
     * the color shown now.
     */
    private int selectedColor = 0xFF222222;
    private int normalColor = 0xFF888888;

    public SimplePagerTitleView(Context context) {
        this(context, null);
    }

    public SimplePagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextColor(normalColor);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    private Rect textBounds() {
        Rect bound = new Rect();
        CharSequence text = getText();
        // Tight glyph bounds, which can be narrower than the text's advance width; a new Rect is
        // made on each call.
        getPaint().getTextBounds(text.toString(), 0, text.length(), bound);
        return bound;
    }

    @Override
    public int getContentLeft() {
        // Example: a view at left 100 and 200 px wide with 80 px of text gives 100 + 100 - 40 =
        // 160; getContentRight gives 240.
        return getLeft() + getWidth() / 2 - textBounds().width() / 2;
    }

    @Override
    public int getContentTop() {
        android.graphics.Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // Example: height 60 with font top -40 and bottom 10 gives 30 - 25 = 5, and
        // getContentBottom gives 55.
        return (int) (getHeight() / 2f - (metrics.bottom - metrics.top) / 2f);
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textBounds().width() / 2;
    }

    @Override
    public int getContentBottom() {
        android.graphics.Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return (int) (getHeight() / 2f + (metrics.bottom - metrics.top) / 2f);
    }

    @Override
    public void onSelected() {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected() {
        setTextColor(normalColor);
    }

    /**
     * Nothing to do here; onDeselected already restored the normal color.
     */
    @Override
    public void onLeaveFinished() {
    }
}
