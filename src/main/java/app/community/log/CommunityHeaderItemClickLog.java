package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

/**
 * Uses the same five keys as CommunityHeaderItemShowLog; change both together when adding a field.
 */
public final class CommunityHeaderItemClickLog extends OthersLogKt {
    public CommunityHeaderItemClickLog(String from, String coid, String id, String categoryId, String categoryName) {
        super("COMMUNITY_HEADER_ITEM_CLICK", new ta.i_2<>("id", id), new ta.i_2<>("coid", coid),
                new ta.i_2<>("from", from), new ta.i_2<>("category_id", categoryId),
                new ta.i_2<>("category_name", categoryName));
    }
}
