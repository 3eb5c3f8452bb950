/*
 * Builds a leaderboard total-click log that carries only its event name and no payload.
 */
package com.netease.uu.model.log.leaderboard;

import com.netease.uu.model.log.OthersLog;

public class LeaderboardTotalClickLog extends OthersLog {

    public LeaderboardTotalClickLog() {
        super("LEADERBOARD_TOTAL_CLICK");
    }

}
