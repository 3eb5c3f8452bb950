/*
 * Draws an image inside text, placing it relative to the span's own string instead of the
 * surrounding line whenever the image is not taller than that string. The drawable is held through
 * a weak reference and rebuilt with getDrawable after it is collected. The string's height and
 * descent are measured on the first custom draw and reused afterwards.
 */
package ui.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

import listeners.Pressable;
import config.ImageConfig;

public final class ImageTextSpan extends ImageSpan implements Pressable
{
    public String text;
    public Rect bounds = new Rect();

    /**
     * Chooses the placement used in draw: 1 aligns the image's top with the text's top, 2 centers
     * the image on the text, and 3 aligns its bottom with the text's bottom. Other values apply no
     * offset.
     */
    public int alignment;
    public int textHeight;
    public int baseline;

    public WeakReference<Drawable> cachedDrawable;


    public ImageTextSpan(String text, ImageConfig imageConfig)
    {
        super(imageConfig.context, imageConfig.resourceId, 1);
        this.alignment = imageConfig.alignment;
        this.text = text;

    }

    @Override
    public void setPressed(boolean pressed)
    {
        // no special pressed state
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        Drawable d = null;
        if (cachedDrawable != null)
        {
            d = cachedDrawable.get();
        }
        if (d == null)
        {
            d = getDrawable();
            cachedDrawable = new WeakReference(d);
        }

        int drawableHeight = d.getIntrinsicHeight();
        d.getIntrinsicWidth();
        // Measures this.text, the span's own string, not the text passed in.
        paint.getTextBounds(this.text, 0, this.text.length(), bounds);
        // drawables taller than the text use the default ImageSpan drawing
        if (drawableHeight > bounds.height())
        {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }

        canvas.save();


        // Measured only while textHeight is not positive; rect.bottom is the descent below the
        // baseline.
        if (this.textHeight <= 0)
        {
            Rect rect = new Rect();
            paint.getTextBounds(this.text, 0, this.text.length(), rect);
            this.textHeight = rect.height();
            this.baseline = rect.bottom;
        }

        float my = y;

        switch (alignment)
        {
        case 1:
        {
            canvas.translate(x, my - (textHeight - baseline));
            break;
        }
        case 2:
        {
            // For example, a 20-pixel drawable, 30-pixel text and 6-pixel descent move the image's
            // top to y - 19.
            canvas.translate(x, my - (drawableHeight / 2 + textHeight / 2 - baseline));
            break;
        }
        case 3:
        {
            canvas.translate(x, my - (drawableHeight - this.baseline));
            break;
        }

        }

        d.draw(canvas);
        // Restoring undoes the translation, so later drawing starts from the original origin.
        canvas.restore();
    }
}
