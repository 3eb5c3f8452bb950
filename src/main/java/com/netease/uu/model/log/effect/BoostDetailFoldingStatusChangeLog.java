/*
 * Builds the log for folding or unfolding the boost detail panel, recording the game id and the
 * state the panel ended in.
 */
package com.netease.uu.model.log.effect;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class BoostDetailFoldingStatusChangeLog extends OthersLog {
    public BoostDetailFoldingStatusChangeLog(final String gid, final boolean folded) {
        super("ACC_DETAIL_FOLDING_STATUS_CHANGE", makeParam(gid, folded));
    }

    private static JsonObject makeParam(final String gid, final boolean folded) {
        JsonObject param = Strings.keyValue("gid", gid);
        // The state after the change is coded as 1 when folded and 0 when unfolded.
        param.addProperty("end_state", folded ? 1 : 0);
        return param;
    }
}
