package app.overlay;

/**
 * View side of an overlay that accepts keyboard state and height updates and reports its height.
 */
public interface OverlayView {
    void setKeyboardShowing(boolean showing);

    void refreshHeight(int height);

    int getHeight();
}
