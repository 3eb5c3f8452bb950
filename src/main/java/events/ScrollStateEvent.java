package events;

/**
 * Posted on the EventBus when a feed scrolls: backToTop is true once the list has left its first
 * item, so the main screen can turn its tab icon into a back-to-top button.
 */
public final class ScrollStateEvent {
    public final boolean backToTop;

    public ScrollStateEvent(boolean backToTop) {
        this.backToTop = backToTop;
    }
}
