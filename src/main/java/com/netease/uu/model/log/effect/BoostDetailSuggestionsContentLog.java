/*
 * Builds the log of which advice and effect items the boost detail page showed for a game. Callers
 * pass any number of Content codes, and makeValue copies them into a content_types array next to
 * the game id.
 */
package com.netease.uu.model.log.effect;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BoostDetailSuggestionsContentLog extends BaseLog {
    /**
     * Source-only retention means these codes are checked only while compiling and travel as plain
     * ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Content {
        int WIFI_DELAY = 0;

        int CELLULAR_DELAY = 1;

        int DEDICATED_CHANNEL = 2;

        int RECOMMEND_DOUBLE_ASSURANCE = 3;

        /**
         * 已开启双重保险
         */
        int DOUBLE_ASSURANCE_ENABLED = 4;

        int RECOMMEND_CELLULAR_ENABLE = 5;

        /**
         * 加速效果：优秀
         */
        int BOOST_EFFECT_EXCELENT = 6;
        /**
         * 加速效果：良好
         */
        int BOOST_EFFECT_GOOD = 7;
        /**
         * 加速效果：一般
         */
        int BOOST_EFFECT_FAIR = 8;
        /**
         * 加速效果：较差
         */
        int BOOST_EFFECT_POOR = 9;

        int RECOMMEND_WIFI_ENABLE = 10;
    }

    /**
     * With no codes passed, the array is empty; order and duplicates are kept as given.
     */
    public BoostDetailSuggestionsContentLog(final String gid, @Content int... contents) {
        super("ACC_DETAIL_ADVICE_CONTENT_SHOW", makeValue(gid, contents));
    }

    private static JsonElement makeValue(final String gid, @Content int... contents) {
        JsonObject value = Strings.keyValue("gid", gid);
        JsonArray array = new JsonArray();
        // For example, contents (6, 3) gives content_types [6, 3], that is an excellent effect
        // followed by the dual-channel recommendation.
        for (int c : contents) {
            array.add(c);
        }
        value.add("content_types", array);
        return value;
    }
}
