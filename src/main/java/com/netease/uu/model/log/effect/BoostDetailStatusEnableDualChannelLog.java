/*
 * Builds the log for a tap on the dual-channel button in the status area of the boost detail page,
 * with only the game id.
 */
package com.netease.uu.model.log.effect;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class BoostDetailStatusEnableDualChannelLog extends BaseLog {
    public BoostDetailStatusEnableDualChannelLog(final String gid) {
        super("ACC_DETAIL_STATUS_ENABLE_DUAL_CHANNEL_BTN", makeValue(gid));
    }

    private static JsonElement makeValue(final String gid) {
        return Strings.keyValue("gid", gid);
    }
}
