/*
 * Builds the community list item click event, sending from and coid as named pairs to OthersLogKt.
 */
package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class CommunityListItemClickLog extends OthersLogKt {
    public CommunityListItemClickLog(String from, String coid) {
        super("CTAB_COMMUNITY_LIST_ITEM_CLICK", new kotlin.Pair<>("from", from), new kotlin.Pair<>("coid", coid));
    }
}
