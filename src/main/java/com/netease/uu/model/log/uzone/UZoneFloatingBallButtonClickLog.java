/*
 * Builds the click event for the floating ball, storing the gid and whether the user went back to
 * the game or closed it.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UZoneFloatingBallButtonClickLog extends OthersLog {
    public UZoneFloatingBallButtonClickLog(String gid, @Behaviour String behaviour) {
        super("U_ZONE_FLOATING_BALL_BUTTON_CLICK", makeValue(gid, behaviour));
    }

    private static JsonObject makeValue(String gid, @Behaviour String behaviour) {
        return Strings.jsonObjectOfTwo("gid", gid, "behaviour", behaviour);
    }

    /**
     * Source retention only, so back_game and close are a convention for callers, not a value the
     * running code checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Behaviour {
        String BACK_GAME = "back_game";
        String CLOSE = "close";
    }
}
