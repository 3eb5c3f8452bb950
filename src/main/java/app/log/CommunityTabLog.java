/*
 * Log event for a click on the community tab, carrying no parameters.
 */
package app.log;

import com.netease.uu.model.log.OthersLogKt;

public final class CommunityTabLog extends OthersLogKt {
    public CommunityTabLog() {
        super("CLICK_COMMUNITY_TAB");
    }
}
