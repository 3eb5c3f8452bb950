/*
 * Emits CLICK_ALL_GAME_TAB with show_detail and tab_name.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;
import com.netease.sj.R;

import com.netease.uu.utils.ContextUtilsKt;

public class ClickAllGameTabLog extends BaseLog {

    public ClickAllGameTabLog(boolean showDetail) {
        super("CLICK_ALL_GAME_TAB", makeValue(showDetail));
    }

    private static JsonObject makeValue(boolean showDetail) {
        JsonObject json = new JsonObject();
        json.addProperty("show_detail", showDetail);
        // tab_name is the text of the R.string.game resource, looked up through ContextUtilsKt
        // when the log is built; it is not a fixed key.
        json.addProperty("tab_name", ContextUtilsKt.getString(R.string.game));
        return json;
    }
}
