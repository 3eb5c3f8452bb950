package community.monitor;

/**
 * A community list page that reacts when its tab is shown again (it scrolls back to the top).
 */
public interface CommunityListVisible {
    void onVisible();
}
