package app.overlay;

/**
 * View of an overlay with an expanded flag and an integer height.
 */
public interface OverlayView {
    void setExpanded(boolean z);

    void setHeight(int i2);

    int getHeight();
}
