/*
 * Logs a push toggle as an OTHERS event, recording the new state and a tag for the screen where
 * the switch was flipped.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushSwitchLog extends OthersLog {
    /**
     * Source-only set of tag strings. The annotation is not kept at runtime, so nothing checks the
     * string when a log is built.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tag {
        String NO_GAME_FEEDBACK = "no_game_feedback";

        String SEARCH_GAME = "search_game";

        String DISCOVER = "discover";

        String HARD_CORE = "discover_hard_core";

        String ALL_GAME_LIST = "all_game_list";

        String NOTICE_LIST = "notice_list";

        String LEADER_BOARD_LIST = "leader_board_list";

        String GAME_DETAIL = "game_detail";

        String SUB_GAME_LIST = "discover_sub_game_list";

        String SETTING = "setting";
    }

    /**
     * The tag is written as given, with no check against the set above.
     */
    private static JsonObject makeValue(boolean enable, @PushSwitchLog.Tag String tag) {
        JsonObject value = new JsonObject();
        value.addProperty("enable", enable);
        value.addProperty("tag", tag);
        return value;
    }

    public PushSwitchLog(boolean enable, @PushSwitchLog.Tag String tag) {
        super("PUSH_SWITCH", makeValue(enable, tag));
    }
}
