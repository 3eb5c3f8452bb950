/*
 * Builds the chooser check-state event; the int state is boxed to Integer so it can be a Pair
 * value.
 */
package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class PostChooseCommunityCheckStateLog extends OthersLogKt {
    public PostChooseCommunityCheckStateLog(String coid, int state) {
        super("CTAB_POST_CHOOSE_COMMUNITY_CHECK_STATE", new kotlin.Pair<>("coid", coid), new kotlin.Pair<>("state", Integer.valueOf(state)));
    }
}
