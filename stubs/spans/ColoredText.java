// Stand-in for the rich-text library's ColoredText (not served): a piece of text, with an
// optional colour and an optional ClickSpan that makes it tappable, for SpannableBuilder.appendSpan.
package spans;

public class ColoredText {
    public final String text;
    public final Integer color;
    /** Set by callers after construction; SpannableBuilder then makes the text clickable. */
    public richtext.ClickSpan clickSpan;

    public ColoredText(String text) {
        this(text, null);
    }

    public ColoredText(String text, Integer color) {
        this.text = text;
        this.color = color;
    }
}
