/*
 * Log event for either a message tab click or a community search, the latter carrying the search
 * key.
 */
package app.log;

import com.netease.uu.model.log.OthersLogKt;

import kotlin.Pair;

public final class MessageTabLog extends OthersLogKt {
    public MessageTabLog() {
        super("CLICK_MESSAGE_TAB");
    }

    public MessageTabLog(String searchKey) {
        super("CTAB_COMMUNITY_SEARCH", new Pair<>("search_key", searchKey));
    }
}
