package listeners;

/**
 * A piece of styled text that is drawn differently while a finger presses the clickable span it
 * belongs to.
 */
public interface Pressable {
    void setPressed(boolean pressed);
}
