/*
 * A single string, possibly null, in a public field that can be reassigned.
 */
package app.model;

public final class TextHolder {
    public String value = null;
    public TextHolder(String value) {
        this.value = value;
    }
}
