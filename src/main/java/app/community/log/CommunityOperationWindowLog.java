/*
 * Builds the operation window event, passing action and id pairs in the reverse of the parameter
 * order.
 */
package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class CommunityOperationWindowLog extends OthersLogKt {
    public CommunityOperationWindowLog(String id, String action) {
        super("COMMUNITY_OPERATION_WINDOW", new kotlin.Pair<>("action", action), new kotlin.Pair<>("id", id));
    }
}
