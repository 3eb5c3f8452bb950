/*
 * Refreshable plus a loadMore callback; nothing else is declared here.
 */
package community.monitor;

public interface LoadMoreRefreshable extends Refreshable {
    void loadMore();
}
