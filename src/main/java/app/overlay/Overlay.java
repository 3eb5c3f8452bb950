package app.overlay;

/**
 * An overlay that can be shown and hidden, with ready and visible states to query.
 */
public interface Overlay {
    boolean isReady();

    void show();

    void hide();

    boolean isVisible();
}
