package app.image;

/**
 * A constant that stands for a string value (e.g. a tab type sent to the server as "FOLLOWED").
 */
public interface StringValueProvider {
    String getValue();
}
