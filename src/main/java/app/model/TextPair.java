package app.model;

/**
 * Mutable key and value pair; neither field is checked for null.
 */
public final class TextPair {
    public String key;
    public String value;
    public TextPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
