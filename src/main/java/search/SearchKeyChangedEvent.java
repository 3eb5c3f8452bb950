package search;

/**
 * Posted on the EventBus when the search keyword changed, so the open result lists search again
 * (the group search reads the new keyword from it).
 */
public final class SearchKeyChangedEvent {
    public final String keyword;

    public SearchKeyChangedEvent(String keyword) {
        this.keyword = keyword;
    }
}
