/*
 * Records a RECOMMEND_GAME_DISPLAY event with the recommendation id and gid, plus the user id when
 * AccountManager holds user info.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.UserInfo;

import app.common.base.json.Strings;
import app.image.AccountManager;

public class RecommendDisplayLog extends BaseLog {
    public RecommendDisplayLog(String id, String gid) {
        super("RECOMMEND_GAME_DISPLAY", makeValue(id, gid));
    }

    private static JsonElement makeValue(String id, String gid) {
        JsonObject jsonObject = Strings.jsonObjectOfPairs("id", id, "gid", gid);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        // With no user info the user_id key is left out rather than set to null.
        if (userInfo != null) {
            jsonObject.addProperty("user_id", userInfo.id);
        }
        return jsonObject;
    }
}
