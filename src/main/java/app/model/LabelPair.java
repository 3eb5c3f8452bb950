/*
 * A pair of strings, key and value, whose fields stay public and can be reassigned.
 */
package app.model;

public final class LabelPair {
    public String key;
    public String value;
    public LabelPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
