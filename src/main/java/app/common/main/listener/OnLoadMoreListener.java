package app.common.main.listener;

/**
 * Told when a list scrolls near its end: the item count and the last fully visible position.
 */
public interface OnLoadMoreListener {
    void onLoadMore(int totalItemCount, int lastVisibleItemPosition);
}
