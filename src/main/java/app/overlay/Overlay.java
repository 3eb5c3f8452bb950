package app.overlay;

/**
 * Overlay panel that can be shown or hidden and reports its keyboard and visibility state.
 */
public interface Overlay {
    boolean isKeyboardShowing();

    void hidePanel();

    void showPanel();

    boolean isVisible();
}
