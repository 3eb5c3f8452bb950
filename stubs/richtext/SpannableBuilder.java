// Stand-in for the rich-text library's SpannableBuilder (not served): collects plain text and
// spans (ColoredText, ImageConfig) into one SpannableStringBuilder.
package richtext;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.ClickableSpan;
import android.text.TextPaint;
import android.view.View;

import spans.ColoredText;
import spans.ImageConfig;

public class SpannableBuilder {
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public SpannableBuilder(String initial) {
        if (initial != null) {
            text.append(initial);
        }
    }

    public SpannableBuilder append(CharSequence plain) {
        if (plain != null) {
            text.append(plain);
        }
        return this;
    }

    /** A ColoredText adds its text in its colour and style, tappable when it has a clickSpan; an ImageConfig adds its bitmap as one image. */
    public SpannableBuilder appendSpan(Object span) {
        int start = text.length();
        if (span instanceof ColoredText) {
            ColoredText colored = (ColoredText) span;
            text.append(colored.text == null ? "" : colored.text);
            if (colored.color != null) {
                text.setSpan(new ForegroundColorSpan(colored.color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (colored.size > 0) {
                text.setSpan(new AbsoluteSizeSpan(Math.round(colored.size), true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (colored.style != 0) {
                text.setSpan(new StyleSpan(colored.style), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            final ClickSpan click = colored.clickSpan;
            if (click != null && click.clickListener != null) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        click.clickListener.onClick();
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        // Keeps the text's own colour; no link underline.
                    }
                }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (span instanceof ImageConfig) {
            ImageConfig image = (ImageConfig) span;
            text.append(image.id == null ? " " : image.id);
            if (image.bitmap != null) {
                int align = image.flags == 1 ? ImageSpan.ALIGN_BOTTOM : ImageSpan.ALIGN_BASELINE;
                text.setSpan(new ImageSpan(image.context, image.scaledBitmap(), align), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (span != null) {
            text.append(span.toString());
        }
        return this;
    }

    /** Same as appendSpan, for a ColoredText. */
    public SpannableBuilder append(ColoredText span) {
        return appendSpan(span);
    }

    /** Same as appendSpan, for a ColoredText. */
    public SpannableBuilder appendColored(ColoredText span) {
        return appendSpan(span);
    }

    /** Same as appendSpan. */
    public SpannableBuilder add(Object span) {
        return appendSpan(span);
    }

    /** Same as append. */
    public SpannableBuilder addText(CharSequence plain) {
        return append(plain);
    }

    public SpannableStringBuilder getText() {
        return text;
    }

    public SpannableStringBuilder build() {
        return text;
    }
}
