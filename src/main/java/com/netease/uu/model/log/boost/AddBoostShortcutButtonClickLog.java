package com.netease.uu.model.log.boost;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class AddBoostShortcutButtonClickLog extends OthersLog {
    public AddBoostShortcutButtonClickLog(String gid) {
        super("ADD_BOOST_SHORTCUT_BTN_CLICK", makeParam(gid));
    }

    /**
     * The payload holds only the gid of the game whose shortcut button was clicked.
     */
    private static JsonObject makeParam(String gid) {
        return Strings.jsonOne("gid", gid);
    }
}
