/*
 * Builds the community header click event; the five strings go out as id, coid, from, category_id
 * and category_name pairs, in pair order rather than parameter order.
 */
package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class CommunityHeaderItemClickLog extends OthersLogKt {
    public CommunityHeaderItemClickLog(String from, String coid, String id, String categoryId, String categoryName) {
        super("COMMUNITY_HEADER_ITEM_CLICK", new kotlin.Pair<>("id", id), new kotlin.Pair<>("coid", coid),
                new kotlin.Pair<>("from", from), new kotlin.Pair<>("category_id", categoryId),
                new kotlin.Pair<>("category_name", categoryName));
    }
}
