/*
 * A single string value, null if none was given, kept in a public field.
 */
package app.model;

public final class ValueHolder {
    public String value = null;
    public ValueHolder(String value) {
        this.value = value;
    }
}
