package app.refresh;

import ui.scroll.NestedScrollHost;

/** Told when a refresh host reaches its end and should load the next page. */
public interface LoadMoreListener {
    void onLoadMore(NestedScrollHost layout);
}
