/*
 * Community log event with two forms: the no-argument post tab click, or an unfollow alert click
 * that records which button was pressed.
 */
package app.log;

import com.netease.uu.model.log.OthersLogKt;

import kotlin.Pair;

public final class CommunityPostTabLog extends OthersLogKt {
    public CommunityPostTabLog() {
        super("CLICK_COMMUNITY_POST_TAB");
    }

    public CommunityPostTabLog(String buttonName) {
        super("UNFOLLOW_COMMUNITY_ALTER_CLICK", new Pair<>("button", buttonName));
    }
}
