package community.monitor;

/**
 * Implementations reload on refresh and react when their view is shown or hidden.
 */
public interface Refreshable {
    void refresh();

    void onVisible();

    void onInvisible();
}
