/*
 * Builds a leaderboard total-view log that carries only its event name and no payload.
 */
package com.netease.uu.model.log.leaderboard;

import com.netease.uu.model.log.OthersLog;

public class LeaderboardTotalViewLog extends OthersLog {

    public LeaderboardTotalViewLog() {
        super("LEADERBOARD_TOTAL_VIEW");
    }

}
