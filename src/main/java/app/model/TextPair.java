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

    /** The key, as the comment-created subscribers read it: the post the comment went to. */
    public String getId() {
        return key;
    }

    /** The value, as the comment-created subscribers read it: the new comment's id. */
    public String getCid() {
        return value;
    }
}
