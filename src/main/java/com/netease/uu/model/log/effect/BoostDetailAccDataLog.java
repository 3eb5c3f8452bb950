/*
 * Builds the acceleration-effect log that compares ping results before and after boosting for one
 * game. The constructor hands its event name and the JSON from makeValue to BaseLog. makeValue
 * scores each ping result, maps the after-boost score to a network condition level, and adds the
 * current network switches and the raw ping figures.
 */
package com.netease.uu.model.log.effect;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.NetworkConditionLevel;
import com.netease.uu.model.log.BaseLog;
import com.netease.uu.model.response.SetupResponse;

import app.common.base.json.Strings;
import core.app.base.common.utils.DensityUtils;
import core.app.main.context.AppContext;
import core.app.main.ping.PingSession;
import core.app.main.utils.AppState;
import core.app.main.utils.NetworkUtils;

public class BoostDetailAccDataLog extends BaseLog {
    public BoostDetailAccDataLog(final String gid, final PingSession.PingResult after, final PingSession.PingResult before) {
        super("BOOST_EFFECT_ACC_DATA", makeValue(gid, after, before));
    }

    /**
     * Combines delay, jitter and loss into one score, where higher is better: 400 minus avgDelay
     * capped at 400, plus 100 minus delayDeviation capped at 100, plus the percentage not lost.
     * For example, avgDelay 50, delayDeviation 10 and loss 0 give 350 + 90 + 100 = 540, and a null
     * result scores 0.
     */
    private static int getBoostSpeedTestScore(PingSession.PingResult result) {
        if (result == null) {
            return 0;
        }
        return (400 - Math.min(result.avgDelay, 400)) + (100 - Math.min(result.delayDeviation, 100)) + ((int) ((1.f - result.loss) * 100));
    }

    /**
     * Returns the level of the first range in the setup response that holds the score, and -1 when
     * there is no setup response or no range matches.
     */
    private static int getNetworkConditionLevel(final int score) {
        SetupResponse sr = AppState.getSetupResponse();
        if (sr != null) {
            for (NetworkConditionLevel ncl : sr.networkLevels) {
                if (ncl.withinRange(score)) {
                    return ncl.level;
                }
            }
        }
        return -1;
    }

    private static JsonElement makeValue(final String gid, final PingSession.PingResult after, final PingSession.PingResult before) {
        Context context = AppContext.getContext();
        int scoreBefore = getBoostSpeedTestScore(before);
        int scoreAfter = getBoostSpeedTestScore(after);
        JsonObject value = Strings.keyValue("gid", gid);
        value.addProperty("enable_dual_channel", AppState.isDualChannelEnabled());
        value.addProperty("wifi_enable", NetworkUtils.wifiEnabled);
        value.addProperty("cellular_enable", DensityUtils.isCellularEnabled(context));
        value.addProperty("score_before", scoreBefore);
        value.addProperty("score_after", scoreAfter);
        // Only the after-boost score is mapped to a level.
        value.addProperty("network_condition_level", getNetworkConditionLevel(scoreAfter));
        // A null result writes JSON null for these raw fields, while the scores above fall back to
        // 0.
        value.addProperty("avg_delay_before", before != null ? before.avgDelay : null);
        value.addProperty("avg_delay_after", after != null ? after.avgDelay : null);
        value.addProperty("loss_before", before != null ? before.loss : null);
        value.addProperty("loss_after", after != null ? after.loss : null);
        value.addProperty("delay_deviation_before", before != null ? before.delayDeviation : null);
        value.addProperty("delay_deviation_after", after != null ? after.delayDeviation : null);
        return value;
    }
}
