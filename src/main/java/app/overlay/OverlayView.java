package app.overlay;

/**
 * View of an overlay with an expanded flag and an integer height.
 */
public interface OverlayView {
    void setKeyboardShowing(boolean z);

    void refreshHeight(int i2);

    int getHeight();
}
