/*
 * Replaces its range with this span's own text, measured against a separate label string so the
 * text lines up where that label would sit. getSize measures both strings once and reserves the
 * text's width. draw then fills a box of the measured size and draws the text, shifting both
 * according to the alignment in the TextConfig.
 */
package ui.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

import listeners.Pressable;
import config.TextConfig;

public final class TextLabelSpan extends ReplacementSpan implements Pressable
{
    public String label;
    public String text;

    public TextConfig info;

    public int textHeight = 0;
    public float textWidth = 0;
    public int labelHeight = 0;
    public int labelBottom = 0;
    public int textBottom = 0;
    public float height;
    public float width;
    public boolean centerText = true;
    /**
     * Cleared by the first getSize call, so later changes to the paint's size are not remeasured.
     */
    public boolean needsMeasure = true;


    public TextLabelSpan(String label, TextConfig spanInfo)
    {
        super();
        this.info = spanInfo;
        this.text = spanInfo.text;
        this.label = label;
    }


    @Override
    public void setPressed(boolean pressed)
    {
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        float my = (float)y;


        // my becomes the box's top and y the text baseline. With a label height of 30 and descent
        // of 6, and a text height of 20 and descent of 4, case 1 gives my = y - 24 and a baseline
        // of y - 8, putting both tops at the label's top. Case 3 instead puts both bottoms at the
        // label's bottom.
        switch (info.alignment)
        {
        case 1:
        {
            my = my - (float)(this.labelHeight - this.labelBottom);
            y = y - ((this.labelHeight - this.textHeight - (this.labelBottom - this.textBottom)) - 0);
            break;
        }
        case 2:
        {
            int halfLabelHeight = this.labelHeight / 2;
            my = my - (this.height / 2f + halfLabelHeight - this.labelBottom);
            y = y - (halfLabelHeight - this.textHeight / 2 - (this.labelBottom - this.textBottom));
            break;
        }
        case 3:
        {
            my = my - (this.height - (float)this.labelBottom);
            y = y - (0 - (this.labelBottom - this.textBottom));
            break;
        }
        }

        // The paint's color is saved and restored around the box, so the text keeps the caller's
        // color.
        int textColor = paint.getColor();
        paint.setColor(0);
        canvas.drawRect(x, my, x + this.width, my + this.height, paint);
        paint.setColor(textColor);
        // Because width starts equal to textWidth, the centering offset is zero unless width was
        // set beforehand.
        float textX = x + (float)(centerText ? Math.round(this.width / 2f - this.textWidth / 2f) : 0);
        canvas.drawText(this.text, textX, (float)y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
    {
        if (needsMeasure)
        {
            needsMeasure = false;

            // A positive height or width set beforehand is kept, and only a missing dimension is
            // measured.
            if (height <= 0)
            {
                Rect bounds = new Rect();
                
                paint.getTextBounds(label, 0, this.label.length(), bounds);
                labelHeight = bounds.height();
                labelBottom = bounds.bottom;
                paint.getTextBounds(this.text, 0, this.text.length(), bounds);

                textHeight = bounds.height();
                textBottom = bounds.bottom;
                // the box is never taller than the label
                height = Math.min((float)textHeight, (float)labelHeight);
            }

            if (width <= 0)
            {
                textWidth = paint.measureText(this.text, 0, this.text.length());
                width = textWidth;
            }
        }

        return Math.round(width);
    }
}
