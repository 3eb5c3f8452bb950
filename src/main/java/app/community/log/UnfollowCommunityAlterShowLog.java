/*
 * Builds the UNFOLLOW_COMMUNITY_ALTER_SHOW event, which carries no pairs.
 */
package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class UnfollowCommunityAlterShowLog extends OthersLogKt {
    public UnfollowCommunityAlterShowLog() {
        super("UNFOLLOW_COMMUNITY_ALTER_SHOW");
    }
}
