/*
 * Draws a drawable resource inline in text, shifting it vertically against the paint's font
 * metrics, and reports its width while keeping the line's ascent and descent equal to the text's.
 * The drawable is fetched once and held weakly, so draw and getSize share it until it is
 * collected.
 */
package com.netease.ps.framework.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 内容和文本垂直居中显示的 {@link ImageSpan}.
 */
public class CenteredImageSpan extends ImageSpan {
    private WeakReference<Drawable> mDrawableRef;

    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    /**
     * 获取 {@link Drawable}.
     */
    private Drawable getCachedDrawable() {
        // Reuses the weakly held drawable while it is alive; once it has been collected,
        // getDrawable is asked again and the new result is cached.
        Drawable drawable = null;
        if (mDrawableRef != null) {
            drawable = mDrawableRef.get();
        }
        if (drawable == null) {
            drawable = getDrawable();
            mDrawableRef = new WeakReference<>(drawable);
        }
        return drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getCachedDrawable();
        canvas.save();//保存状态
        // Example: intrinsic height 60, ascent -32 and descent 8 give (60 - 40) / 2 = 10, so with
        // bounds bottom 60 the image top goes to bottom - 50.
        int transY = (drawable.getIntrinsicHeight() - ( paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent)) / 2;
        //绘制图片位置
        canvas.translate(x, transY + (bottom - drawable.getBounds().bottom));// 居中
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getCachedDrawable();
        Rect rect = drawable.getBounds();
        // Copying the paint's metrics keeps the line height set by the text, so the image does not
        // enlarge the line.
        if (fm != null) {
            //设置字体metrics
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            fm.ascent = textFm.ascent;
            fm.descent = textFm.descent;
            fm.top = textFm.top;
            fm.bottom = textFm.bottom;
        }
        return rect.right;
    }
}
