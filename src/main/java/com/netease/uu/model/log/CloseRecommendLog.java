/*
 * Emits CLOSE_RECOMMEND_GAME with the id and gid, adding user_id when account info is present.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.UserInfo;

import app.image.AccountManager;
import app.common.base.json.Strings;

public class CloseRecommendLog extends BaseLog {
    public CloseRecommendLog(String id, String gid) {
        super("CLOSE_RECOMMEND_GAME", makeValue(id, gid));
    }

    private static JsonElement makeValue(String id, String gid) {
        JsonObject json = Strings.twoProperties("id", id, "gid", gid);
        UserInfo info = AccountManager.getInstance().getUserInfo();
        // When AccountManager returns no UserInfo, the user_id key is left out entirely instead of
        // being written as null.
        if (info != null) {
            json.addProperty("user_id", info.id);
        }
        return json;
    }
}
