/*
 * Styles a run of text as a clickable link whose colors, listener and linked pressable spans come
 * from a ClickSpan. Clicks on the host TextView go to the listener, and setPressed is relayed to
 * every linked span.
 */
package ui.spans;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import richtext.ClickListener;
import listeners.Pressable;
import richtext.ClickSpan;

/** Clickable span that colors its text and notifies a click listener.
  */
public final class LinkSpan extends ClickableSpan
{
    public ClickListener ls;
    public int textColor;
    public int backgroundColor;
    public List<Pressable> pressAwareness;

    public LinkSpan(ClickSpan clickSpan)
    {
        super();

        this.textColor = clickSpan.textColor;
        this.backgroundColor = clickSpan.backgroundColor;
        this.ls = clickSpan.clickListener;
        this.pressAwareness = clickSpan.pressables;
    }

    public final void setPressed(boolean pressed)
    {
        // A null or empty list makes pressing a no-op.
        if (this.pressAwareness == null || this.pressAwareness.isEmpty())
        {
            return;
        }

        for (Pressable awareness : this.pressAwareness)
        {
            awareness.setPressed(pressed);
        }
    }

    /**
     * Set on each click to the span's start offset within the TextView's text.
     */
    public int start;

    @Override
    public void onClick(View view)
    {
        if (this.ls != null)
        {
            // The view must be a TextView whose text is Spanned; otherwise these casts throw
            // ClassCastException.
            TextView tv = ((TextView)view);
            Spanned stext = (Spanned)tv.getText();
            start = stext.getSpanStart(this);
            int end = stext.getSpanEnd(this);
            stext.subSequence(start, end).toString();
            this.ls.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        super.updateDrawState(ds);
        // Zero means "not set" for both colors, so fully transparent black cannot be chosen.
        if (this.textColor != 0)
        {
            ds.setColor(this.textColor);
        }
        if (this.backgroundColor != 0)
        {
            ds.bgColor = this.backgroundColor;
        }
        // The underline is removed whatever the default link style would apply.
        ds.setUnderlineText(false);
    }

};
