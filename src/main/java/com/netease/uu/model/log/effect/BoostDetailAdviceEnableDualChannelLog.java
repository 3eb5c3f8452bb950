/*
 * Builds the log for a tap on the advice to enable dual channel, carrying only the game id in a
 * BaseLog value.
 */
package com.netease.uu.model.log.effect;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class BoostDetailAdviceEnableDualChannelLog extends BaseLog {
    public BoostDetailAdviceEnableDualChannelLog(final String gid) {
        super("ACC_DETAIL_ADVICE_ENABLE_DUAL_CHANNEL_BTN", makeValue(gid));
    }

    private static JsonElement makeValue(final String gid) {
        return Strings.keyValue("gid", gid);
    }
}
