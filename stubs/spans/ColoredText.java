// Stand-in for the rich-text library's ColoredText (not served): a piece of text, with an
// optional colour, for SpannableBuilder.appendSpan.
package spans;

public class ColoredText {
    public final String text;
    public Integer color;
    /** A text size in dp; 0 leaves the size as it is. */
    public float size;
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
