/*
 * Builds the log for how long the boost detail page stayed open for a game, measured when the log
 * is constructed.
 */
package com.netease.uu.model.log.effect;

import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class BoostDetailStayTimeLog extends BaseLog {
    public BoostDetailStayTimeLog(final String gid, final long startTime) {
        super("ACC_DETAIL_PV_TIME", makeValue(gid, startTime));
    }

    private static JsonElement makeValue(final String gid, final long startTime) {
        JsonObject value = Strings.keyValue("gid", gid);
        // startTime must come from SystemClock.elapsedRealtime(), the same millisecond clock; for
        // example, a start of 10000 and a current value of 13500 give 3500.
        value.addProperty("time", SystemClock.elapsedRealtime() - startTime);
        return value;
    }
}
