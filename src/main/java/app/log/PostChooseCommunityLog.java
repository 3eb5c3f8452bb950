/*
 * Log event with two forms: the choose-community click with no parameters, or the app launch time
 * with its duration.
 */
package app.log;

import com.netease.uu.model.log.OthersLogKt;

import kotlin.Pair;

public final class PostChooseCommunityLog extends OthersLogKt {
    public PostChooseCommunityLog() {
        super("CTAB_POST_CHOOSE_COMMUNITY_CLICK");
    }

    public PostChooseCommunityLog(long duration) {
        super("APP_LAUNCH_TIME", new Pair<>("duration", duration));
    }
}
