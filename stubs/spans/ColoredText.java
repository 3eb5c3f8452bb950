// Stand-in for the rich-text library's ColoredText (not served): a piece of text, with an
// optional colour, for SpannableBuilder.appendSpan.
package spans;

public class ColoredText {
    public final String text;
    public final Integer color;
    /** A Typeface style (e.g. Typeface.BOLD); 0 leaves the text as it is. */
    public int style;
    /** Makes the text tappable when set. */
    public richtext.ClickSpan clickSpan;

    public ColoredText(String text) {
        this(text, null);
    }

    public ColoredText(String text, Integer color) {
        this.text = text;
        this.color = color;
    }
}
