/*
 * Builds the category item click event, passing category and from as named pairs to the
 * OthersLogKt constructor.
 */
package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class CategoryItemClickLog extends OthersLogKt {
    public CategoryItemClickLog(String category, String from) {
        super("CTAB_ALL_COMMUNITY_CATEGORY_ITEM_CLICK", new kotlin.Pair<>("category", category), new kotlin.Pair<>("from", from));
    }
}
