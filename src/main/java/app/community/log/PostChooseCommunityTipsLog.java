/*
 * Builds the post community chooser tips event, sending only the given action as one pair.
 */
package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class PostChooseCommunityTipsLog extends OthersLogKt {
    public PostChooseCommunityTipsLog(String action) {
        super("CTAB_POST_CHOOSE_COMMUNITY_TIPS", new kotlin.Pair<>("action", action));
    }
}
