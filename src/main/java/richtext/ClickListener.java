package richtext;

/** Told when the clickable part of a styled text is tapped. */
public interface ClickListener {
    void onClick();
}
