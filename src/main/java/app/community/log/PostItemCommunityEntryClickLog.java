/*
 * Builds the click event for the community entry on a post item, sending from, coid and post_id
 * pairs.
 */
package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class PostItemCommunityEntryClickLog extends OthersLogKt {
    public PostItemCommunityEntryClickLog(String from, String coid, String postId) {
        super("CTAB_POST_ITEM_COMMUNITY_ENTRY_CLICK", new kotlin.Pair<>("from", from), new kotlin.Pair<>("coid", coid), new kotlin.Pair<>("post_id", postId));
    }
}
